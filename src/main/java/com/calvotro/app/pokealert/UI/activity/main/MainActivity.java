/*
 * Shows a two-column grid of nearby pokemon for the device's location and lets the user refresh it
 * or open the map. On creation it asks for fine-location permission, then builds the API client, a
 * distance converter, the toolbar and the grid adapter. The converter is shared with the adapter,
 * so setting coordinates on it changes the distances shown in later-bound rows. Each fetch,
 * whether started by a location update or the refresh menu item, runs through one listener that
 * shows a progress dialog and then either fills the grid or shows an error dialog.
 */
package com.calvotro.app.pokealert.UI.activity.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import com.calvotro.app.pokealert.BaseActivity;
import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.UI.activity.map.MapActivity;
import com.calvotro.app.pokealert.UI.dialog.AppDialogFactory;
import com.calvotro.app.pokealert.UI.dialog.DialogListenerAdapter;
import com.calvotro.app.pokealert.api.IGetNearbyPokemonListener;
import com.calvotro.app.pokealert.api.PokeAlertAPI;
import com.calvotro.app.pokealert.api.entity.ErrorCode;
import com.calvotro.app.pokealert.model.LocationManager;
import com.calvotro.app.pokealert.model.distance.LatLonToMetersConverter;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;
import com.calvotro.app.pokealert.util.LogUtils;
import com.calvotro.app.pokealert.util.PermissionChecker;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class MainActivity extends BaseActivity {

    private PokeAlertAPI pokeAlertAPI;
    private RecyclerView recyclerNearbyPokemon;
    private NearbyPokemonAdapter nearbyPokemonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The permission request comes first and does not wait for an answer; a grant is handled
        // later in onRequestPermissionsResult.
        checkSystem();
        // setupApi must run before setupRecycler, because the adapter is given the converter
        // created here; in the reverse order the adapter would keep whatever value the inherited
        // field held before.
        setupApi();
        setupToolbar();
        setupRecycler();
    }

    @Override
    public void onStartAndGetCurrentCoordinates(LatLng coordinates) {
        latLonToDistanceConverter.setCurrentCoordinates(coordinates.latitude, coordinates.longitude);
        getNearbyPokemons();
    }

    /**
     * Request code 0 is not checked when the result arrives, so any result reaching this activity
     * is treated as the answer to this request.
     */
    private void checkSystem() {
        if (!PermissionChecker.hasAccessLocationPermission(this)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    0);
        }
    }

    private void setupRecycler() {
        recyclerNearbyPokemon = (RecyclerView) findViewById(R.id.recycler_nearby_pokemons);
        // Two vertical columns whose cards may differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNearbyPokemon.setLayoutManager(layoutManager);
        nearbyPokemonAdapter = new NearbyPokemonAdapter(latLonToDistanceConverter);
        recyclerNearbyPokemon.setAdapter(nearbyPokemonAdapter);
    }

    private void setupApi() {
        pokeAlertAPI = PokeAlertAPI.create(this);
        // Starts at 0,0 until the first coordinates arrive through onStartAndGetCurrentCoordinates
        // or a successful fetch.
        latLonToDistanceConverter = new LatLonToMetersConverter(0, 0);
    }

    private void getNearbyPokemons() {
        // currentCoordinates is the inherited field, read when the request is made, not the value
        // passed to onStartAndGetCurrentCoordinates.
        pokeAlertAPI.getNearbyPokemons(currentCoordinates,
                new IGetNearbyPokemonListener() {
                    @Override
                    public void onPreGet() {
                        showProgressDialog();
                    }

                    @Override
                    public void onRetry() {
                        // A retry replaces the plain progress dialog with one that carries a
                        // waiting message.
                        showProgressDialog(getString(R.string.STR_WAIT_THERE_IS_MUCH_WORK));
                    }

                    @Override
                    public void onGetNearbyPokemon(List<NearbyPokemon> nearbyPokemons) {
                        hideProgressDialog();
                        LogUtils.d("Obtained nearby pokemons: " + nearbyPokemons);
                        // The converter is reset to the coordinates before the new list is handed
                        // over; setPokemonItems triggers a rebind, so the distances are computed
                        // from this position.
                        latLonToDistanceConverter.setCurrentCoordinates(currentCoordinates.latitude, currentCoordinates.longitude);
                        nearbyPokemonAdapter.setPokemonItems(nearbyPokemons);
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {
                        hideProgressDialog();
                        LogUtils.e("Error getting nearby pokemons: " + errorCode.name());
                        // Display error dialog
                        AppDialogFactory.create().getErrorDialog(getApplicationContext(), errorCode, new DialogListenerAdapter())
                                .show(getSupportFragmentManager(), "ERROR_DIALOG");
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Refresh and map are consumed here and return true; any other item falls through to the
        // superclass, whose answer is returned.
        switch (item.getItemId()) {
            case R.id.action_update:
                getNearbyPokemons();
                break;
            case R.id.action_map:
                MapActivity.start(this);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read, which matches the single permission asked for in
        // checkSystem; a denied or cancelled request (empty array) does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Once the permission is granted, the shared LocationManager instance is resumed.
            LocationManager.getInstance(this).onResume();
        }
    }

}
