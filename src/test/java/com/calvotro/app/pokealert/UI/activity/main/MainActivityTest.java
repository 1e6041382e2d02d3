/*
 * Tests the main screen's list of nearby sightings against the stub server, with the device placed
 * at the shared coordinates before each test. Each test builds MainActivity. awaitRows runs the
 * main looper until the adapter has items, then binds each position into a fresh holder, so every
 * row reads as name, number and distance whether or not it is on screen. The failure tests steer
 * the app through the pokealert.host property or disabled location providers, and read the dialog
 * tagged ERROR_DIALOG.
 */
package com.calvotro.app.pokealert.UI.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.TestSupport;
import com.calvotro.app.pokealert.api.entity.ErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // stubServer also points pokealert.host back at the stub, undoing any address a previous
        // test set.
        TestSupport.stubServer();
        TestSupport.setDeviceLocation(TestSupport.LATITUDE, TestSupport.LONGITUDE);
    }

    @Test
    public void listsTheSightingsAroundTheDevice() throws Exception {
        TestSupport.grantLocationPermission();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<String> rows = awaitRows(activity);
        assertEquals(rows.toString(), 10, rows.size());
        // Ten rows come back with Pikachu at 156 m among them; the loop below pins each row to a
        // name, '#' with digits, and one to three digits of metres.
        assertTrue(rows.toString(), rows.contains("Pikachu #25 156m"));
        for (String row : rows) {
            // Under 1 km: none of the sightings 3-5 km away.
            assertTrue(row, row.matches("\\S+ #\\d+ \\d{1,3}m"));
        }
    }

    @Test
    public void showsTheErrorDialogWhenTheServerCannotBeReached() throws Exception {
        TestSupport.grantLocationPermission();
        // Loopback port 9 is where this test expects no server to answer, so the lookup fails and
        // the server-unavailable message shows.
        System.setProperty("pokealert.host", "http://127.0.0.1:9");
        try {
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestSupport.idleUntil(() -> TestSupport.dialogTitle(activity, "ERROR_DIALOG") != null);
            assertEquals(activity.getString(ErrorCode.SERVER_UNAVAILABLE.getMessageRes()),
                    TestSupport.dialogTitle(activity, "ERROR_DIALOG"));
        } finally {
            // The property is JVM-wide, so the stub is restored even when an assertion fails.
            TestSupport.stubServer();
        }
    }

    @Test
    public void retriesTheLocationFromItsErrorDialog() throws Exception {
        TestSupport.grantLocationPermission();
        ShadowLocationManager locationManager = shadowOf((LocationManager) TestSupport.app().getSystemService(Context.LOCATION_SERVICE));
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With GPS and network both disabled no fix can be had, and the cannot-get-location dialog
        // is expected.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.dialogTitle(activity, "ERROR_DIALOG") != null);
        assertEquals(activity.getString(R.string.STR_ERROR_CANT_GET_LOCATION), TestSupport.dialogTitle(activity, "ERROR_DIALOG"));

        // GPS is turned back on before retry, so the second attempt can use the fix set in setUp.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.getSupportFragmentManager().findFragmentByTag("ERROR_DIALOG").getView()
                .findViewById(R.id.btn_fragment_dialog_positive).performClick();
        assertEquals(10, awaitRows(activity).size());
    }

    @Test
    public void asksForThePermissionAndListsOnceGranted() throws Exception {
        // There is no grant yet, so building the activity records a request for fine location
        // only.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        TestSupport.grantLocationPermission();
        // The shadow grant followed by this callback, with request code 0, plays out the user
        // accepting.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(10, awaitRows(activity).size());
    }

    /** Waits for the grid to fill, then binds each row: "name #number distance". */
    @SuppressWarnings("unchecked")
    private static List<String> awaitRows(MainActivity activity) throws Exception {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_nearby_pokemons);
        final RecyclerView.Adapter adapter = grid.getAdapter();
        TestSupport.idleUntil(() -> adapter.getItemCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type 0 is used for every row, which takes the grid to have a single row layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(text(holder, R.id.tv_nearby_pokemon_name) + " " + text(holder, R.id.tv_nearby_pokemon_id)
                    + " " + text(holder, R.id.tv_nearby_pokemon_distance));
        }
        return rows;
    }

    private static CharSequence text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText();
    }
}
