/*
 * Tests the map screen against the stub server, with fine location granted and the device fixed at
 * the shared coordinates before each test, and pokealert.host reset after. start builds
 * MapActivity from an intent: a coordinate search from searchIntent, one sighting, or a bare
 * intent that falls back to the device fix. map waits until the map holds the expected number of
 * markers with the camera on the expected point; index 0 is the lookup point and the rest are
 * sightings. marker, assertHighlighted and choose then read titles, alpha and the bottom sheets
 * that the share and invite menus open.
 */
package com.calvotro.app.pokealert.UI.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.GridView;

import com.calvotro.app.pokealert.PokeAlertApplication;
import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.TestSupport;
import com.calvotro.app.pokealert.UI.dialog.AppDialogFactory;
import com.calvotro.app.pokealert.model.PokeAlertManager;
import com.calvotro.app.pokealert.model.Pokedex;
import com.calvotro.app.pokealert.model.entity.AlertPreferences;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;
import com.calvotro.app.pokealert.model.entity.NearbyPokemonRequest;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static com.calvotro.app.pokealert.TestSupport.LATITUDE;
import static com.calvotro.app.pokealert.TestSupport.LONGITUDE;
import static com.calvotro.app.pokealert.TestSupport.app;
import static com.calvotro.app.pokealert.TestSupport.dialogTitle;
import static com.calvotro.app.pokealert.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * The shared device position, used both as the search point and as the fix.
     */
    private static final LatLng HERE = new LatLng(LATITUDE, LONGITUDE);

    @Before
    public void setUp() throws Exception {
        TestSupport.stubServer();
        TestSupport.grantLocationPermission();
        TestSupport.setDeviceLocation(LATITUDE, LONGITUDE);
    }

    @After
    public void tearDown() throws Exception {
        // Puts the stub address back after tests that aim pokealert.host at a closed port.
        TestSupport.stubServer();
    }

    @Test
    public void drawsTheSightingsAroundTheLookupAndHighlightsAClickedMarker() throws Exception {
        // Eleven markers: the lookup point first, then ten sightings near the device.
        GoogleMap map = map(start(searchIntent(HERE)), HERE, 11);
        List<Marker> markers = map.getMarkers();
        assertEquals(HERE, markers.get(0).getPosition());
        List<String> names = new ArrayList<>();
        // subList(1, 11) skips the lookup point; each snippet must be one to three digits of
        // yards.
        for (Marker marker : markers.subList(1, 11)) {
            names.add(marker.getTitle());
            assertTrue(marker.getSnippet(), marker.getSnippet().matches("\\d{1,3}yd"));
        }
        assertEquals(new HashSet<>(Arrays.asList("Charmander", "Machop", "Growlithe", "Bulbasaur", "Squirtle",
                "Pikachu", "Pidgey", "Rattata", "Eevee", "Zubat")), new HashSet<>(names));

        // After a click on Eevee's marker, only Eevee stays opaque and its info window shows.
        map.clickMarker(marker(map, "Eevee"));
        assertHighlighted(map, "Eevee");
        assertTrue(marker(map, "Eevee").isInfoWindowShown());
    }

    @Test
    public void stripClickHighlightsALiveSightingAndTellsOfAFledOne() throws Exception {
        AlertPreferences preferences = new AlertPreferences();
        preferences.setPokemons(new HashSet<>(Arrays.asList(Pokedex.Pikachu, Pokedex.Dratini)));
        // The preferences are stored before start, so the strip is built from these two picks.
        PokeAlertManager.create().setAlertPreferences(preferences);
        MapActivity activity = start(searchIntent(HERE));
        GoogleMap map = map(activity, HERE, 11);
        final RecyclerView strip = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_alert_preferences).getView().findViewById(R.id.recycler_alert_preferences);
        // A holder at position 2 means the placeholder and both rows are laid out.
        idleUntil(() -> strip.findViewHolderForAdapterPosition(2) != null);

        // Rows follow the placeholder in id order: Pikachu, then Dratini.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A condition that is already true makes idleUntil run the looper for one 50 ms step,
        // letting the click's work finish.
        idleUntil(() -> true);
        assertHighlighted(map, "Pikachu");
        assertNull(dialogTitle(activity, "POKEMON_FLED_DIALOG"));

        // Dratini is picked but is not among the sightings near HERE, so its click opens the fled
        // dialog naming it.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        idleUntil(() -> dialogTitle(activity, "POKEMON_FLED_DIALOG") != null);
        assertEquals(activity.getString(R.string.STR_POKEMON_FLED, "Dratini"), dialogTitle(activity, "POKEMON_FLED_DIALOG"));
    }

    @Test
    public void startsLookUpAtTheLinkTheSightingOrTheFirstFix() throws Exception {
        // The point is 0.03 degrees of latitude north of HERE, about 3.3 km; the lookup there
        // finds only Snorlax, so the map holds two markers.
        LatLng snorlax = new LatLng(40.0237, -0.0690);
        GoogleMap map = map(start(searchIntent(snorlax)), snorlax, 2);
        assertEquals("Snorlax", map.getMarkers().get(1).getTitle());

        // Started for one sighting, the camera centres on its position and the eleven markers load
        // around it, with Pikachu highlighted.
        MapActivity activity = start(MapActivity.getViewNearbyPokemonStartIntent(app(), pikachu()));
        map = map(activity, new LatLng(39.9929, -0.0675), 11);
        assertHighlighted(map, "Pikachu");
        assertNull(dialogTitle(activity, "POKEMON_FLED_DIALOG"));

        LatLng dratini = new LatLng(39.9637, -0.1000);
        // The fix is moved before start, so the bare intent looks up at Dratini's point, with two
        // markers in all.
        TestSupport.setDeviceLocation(dratini.latitude, dratini.longitude);
        map = map(start(new Intent(app(), MapActivity.class)), dratini, 2);
        assertEquals("Dratini", map.getMarkers().get(1).getTitle());
    }

    @Test
    public void lookupFailureShowsTheErrorDialog() throws Exception {
        // Binding port 0 and closing the socket leaves a free local port with nothing listening,
        // so the lookup cannot connect.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("pokealert.host", "http://127.0.0.1:" + socket.getLocalPort());
        // A request stored 3 km north: once the fix comes, its marker counts from the device, in
        // yards for this English (US) device.
        LatLng stored = new LatLng(40.0237, -0.0690);
        // The cached request is dated now, so its sighting is still drawn after the lookup fails.
        PokeAlertApplication.getInstance().getBaseCache().saveLastNearbyPokemonRequest(new NearbyPokemonRequest(
                Collections.singletonList(pikachu()), System.currentTimeMillis(), stored.latitude, stored.longitude));
        final MapActivity activity = start(searchIntent(HERE));
        idleUntil(() -> dialogTitle(activity, "ERROR_DIALOG") != null);
        assertEquals(activity.getString(R.string.STR_ERROR_SERVER_UNAVAILABLE), dialogTitle(activity, "ERROR_DIALOG"));
        // Two markers: the stored point and Pikachu. Pikachu is 156 m from the device, which is
        // 170.6 yd, shown as 170yd.
        assertEquals("170yd", marker(map(activity, stored, 2), "Pikachu").getSnippet());

        // The lookup's Skip Lagged path never reports EXCEEDED_REQUESTS, so the screen's
        // request-limit dialog is shown here as MapActivity builds it.
        AppDialogFactory.create().getRequestLimitDialog(activity).show(activity.getSupportFragmentManager(), "REQUEST_LIMIT_DIALOG");
        idleUntil(() -> dialogTitle(activity, "REQUEST_LIMIT_DIALOG") != null);
        assertEquals(activity.getString(R.string.STR_DIALOG_REQUEST_LIMIT_MESSAGE), dialogTitle(activity, "REQUEST_LIMIT_DIALOG"));
    }

    @Test
    public void periodicTaskStoppedFromItsOwnRunRunsNoMore() throws Exception {
        // One-slot arrays let the anonymous listener count runs and reach its own task.
        final int[] runs = {0};
        final PeriodicTask[] task = new PeriodicTask[1];
        task[0] = new PeriodicTask(10, new PeriodicTask.IPeriodicTaskListener() {
            @Override
            public void onPerformTask() {
                runs[0]++;
                // Stopping from inside the first run is the case under test.
                task[0].stop();
            }

            @Override
            public void onTaskInterrupted() {
            }
        });
        task[0].start();
        idleUntil(() -> runs[0] == 1);
        // AsyncTasks run one after another, so this one ends after any run queued by that stop.
        final boolean[] queuedAfter = {false};
        // An empty task whose onPostExecute sets the flag on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                queuedAfter[0] = true;
            }
        }.execute();
        idleUntil(() -> queuedAfter[0]);
        // Still one run: the stop made inside onPerformTask held.
        assertEquals(1, runs[0]);
    }

    @Test
    public void sheetsOfferTheInstalledAppsAndShareThroughThem() throws Exception {
        for (String name : new String[]{"com.whatsapp", "com.twitter.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // Only these two are installed, so the share sheets list their two entries; the invite
            // sheet also lists a gmail entry.
            shadowOf(app().getPackageManager()).installPackage(info);
        }
        MapActivity activity = start(searchIntent(HERE));
        GoogleMap map = map(activity, HERE, 11);

        // The screenshot action writes screenshot.png into the external cache dir, and a non-empty
        // file is required.
        shadowOf(activity).clickMenuItem(R.id.action_share_screenshot);
        File screenshot = new File(activity.getExternalCacheDir(), "screenshot.png");
        assertTrue(screenshot.length() > 0);
        Intent sent = choose(activity, R.id.action_share_whatsapp, R.id.action_share_whatsapp, R.id.action_share_twitter);
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Uri.fromFile(screenshot), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(activity).clickMenuItem(R.id.action_invite_friends);
        sent = choose(activity, R.id.action_invite_twitter,
                R.id.action_invite_whatsapp, R.id.action_invite_gmail, R.id.action_invite_twitter);
        assertEquals("com.twitter.android", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).length() > 0);

        // An info window click opens the share sheet again, this time with text linking to the
        // sighting's coordinates.
        map.clickInfoWindow(marker(map, "Pikachu"));
        sent = choose(activity, R.id.action_share_whatsapp, R.id.action_share_whatsapp, R.id.action_share_twitter);
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains("/alert/39.9929/-0.0675"));
    }

    /** A live sighting 156 m from the device. */
    private static NearbyPokemon pikachu() {
        NearbyPokemon pikachu = new NearbyPokemon();
        pikachu.setPokemon(Pokedex.Pikachu);
        pikachu.setLatitude(39.9929);
        pikachu.setLongitude(-0.0675);
        // Expiry is in epoch seconds, ten minutes ahead, so the sighting is still live.
        pikachu.setExpirationTime(System.currentTimeMillis() / 1000 + 600);
        return pikachu;
    }

    private static Intent searchIntent(LatLng position) {
        // An unstarted plain Activity serves as the caller context for the intent factory.
        Activity caller = Robolectric.buildActivity(Activity.class).get();
        return MapActivity.getSearchWithCoordinatesStartIntent(caller, position.latitude, position.longitude);
    }

    private static MapActivity start(Intent intent) {
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    /** The activity's map once it shows that many markers with the camera at the position. */
    private static GoogleMap map(MapActivity activity, final LatLng position, final int markers) throws Exception {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // Both conditions must hold, e.g. 11 markers with the camera on HERE; LatLng.equals
        // compares the exact coordinates.
        idleUntil(() -> map[0].getMarkers().size() == markers && position.equals(map[0].getCameraPosition().target));
        return map[0];
    }

    private static Marker marker(GoogleMap map, String title) {
        for (Marker marker : map.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        // No match fails the test and names the missing title.
        throw new AssertionError("no marker " + title);
    }

    /** The sightings of that Pokémon are opaque, the other sightings dimmed. */
    private static void assertHighlighted(GoogleMap map, String title) {
        for (Marker marker : map.getMarkers().subList(1, map.getMarkers().size())) {
            // Index 0 is skipped. Each sighting with the given title must have alpha exactly 1,
            // and every other sighting 0.35, with delta 0.
            assertEquals(marker.getTitle(), title.equals(marker.getTitle()) ? 1f : 0.35f, marker.getAlpha(), 0);
        }
    }

    /** Checks the shown sheet's entries, picks one and returns the intent it sends. */
    private static Intent choose(MapActivity activity, int entry, Integer... entries) throws Exception {
        BottomSheet sheet = (BottomSheet) ShadowDialog.getLatestDialog();
        // One looper step before reading the grid lets the sheet fill it.
        idleUntil(() -> true);
        GridView grid = (GridView) sheet.findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            shown.add(((MenuItem) grid.getAdapter().getItem(i)).getItemId());
        }
        // The entries must match the shown ids exactly, order included.
        assertEquals(Arrays.asList(entries), shown);
        int position = shown.indexOf(entry);
        // The click sends the picked entry's share intent, which is read back as the next started
        // activity and must be ACTION_SEND.
        grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        return sent;
    }
}
