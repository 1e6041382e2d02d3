/*
 * Runs one alert check per start. If alerts are enabled in PokeAlertManager's preferences, the
 * service connects a GoogleApiClient and reads the last known location. It then passes the
 * location to NearbyPokemonManager, whose listener hands the results to PokeAlertManager. Detected
 * entries each get a notification through AlertDetectedNotificationLauncher; with no detection,
 * every notification from the app is cancelled. Every path of a start ends in stopSelf, and the
 * service cannot be bound.
 */
package com.calvotro.app.pokealert.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.calvotro.app.pokealert.api.IGetNearbyPokemonListener;
import com.calvotro.app.pokealert.api.entity.ErrorCode;
import com.calvotro.app.pokealert.model.NearbyPokemonManager;
import com.calvotro.app.pokealert.model.PokeAlertManager;
import com.calvotro.app.pokealert.model.entity.DetectedAlert;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;
import com.calvotro.app.pokealert.util.ListUtils;
import com.calvotro.app.pokealert.util.LogUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class PokeAlertService extends Service implements GoogleApiClient.ConnectionCallbacks {

    /**
     * Created once and kept across starts; it is connected at each enabled start and disconnected
     * at the end of each onConnected.
     */
    private GoogleApiClient googleApiClient;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // With alerts disabled nothing connects, and the start does no work. Each start ends in
        // stopSelf once its lookup is done or cannot run.
        boolean alertEnabled = PokeAlertManager.create().getAlertPreferences().isAlertEnabled();
        if (alertEnabled) {
            initGoogleApiClient();
        } else {
            stopSelf();
        }
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service until something starts it again.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    protected void initGoogleApiClient() {
        // Lazy creation lets repeated starts reuse one client, registering this service's
        // callbacks only once.
        if ( googleApiClient == null) googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this). addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        try {
            // getLastLocation returns the cached fix, which can be null when none exists yet; in
            // that case the service stops without a lookup.
            Location location =  LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location != null) {
                LatLng coordinates = new LatLng(location.getLatitude(), location.getLongitude());
                // The lookup is asynchronous, so the service stays alive until its listener calls
                // stopSelf.
                onGetCoordinates(coordinates);
                LogUtils.d("PokeAlertService: Obtained location at " + coordinates);
            } else {
                stopSelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        } finally {
            // Runs on every branch. The coordinates were already copied out, so the pending lookup
            // does not need the client.
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Suspension is only logged here; the service does not stop on this path.
        LogUtils.e("PokeAlertService: Cant connect to google api client.");
    }

    public void onGetCoordinates(final LatLng coordinates) {
        NearbyPokemonManager.create().getNearbyPokemons(coordinates, new IGetNearbyPokemonListener() {
            @Override
            public void onPreGet() {
                LogUtils.d("PokeAlertService: Getting nearby pokemons at " + coordinates);
            }

            @Override
            public void onRetry() {
                LogUtils.d("PokeAlertService: retrying to get nearby pokemons at " + coordinates);
            }

            @Override
            public void onGetNearbyPokemon(List<NearbyPokemon> nearbyPokemons) {
                LogUtils.d("PokeAlertService: got nearby pokemons : " + ListUtils.toString(nearbyPokemons));
                detectAlertFromNewData(nearbyPokemons);
                // stopSelf runs after the notification threads have been started; those threads
                // keep running on their own.
                stopSelf();
            }

            @Override
            public void onError(ErrorCode errorCode) {
                LogUtils.e("PokeAlertService: error getting nearby pokemons: " + errorCode);
                // On error, the start ends without touching existing notifications.
                stopSelf();
            }
        });
    }

    public void detectAlertFromNewData(List<NearbyPokemon> nearbyPokemons) {

        DetectedAlert detectedAlert = PokeAlertManager.create().getAlertFromNearbyPokemons(nearbyPokemons);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (detectedAlert.hasAnyDetection()) {
            LogUtils.e("PokeAlertService: alert detected: " + detectedAlert);
            launchNotifications(notificationManager, detectedAlert);
        } else {
            LogUtils.e("PokeAlertService: no alert detected");
            // cancelAll removes every notification this app posted, so earlier alerts disappear
            // once a check finds nothing.
            notificationManager.cancelAll();
        }
    }

    private void launchNotifications(NotificationManager notificationManager, DetectedAlert detectedAlert) {
        // One launcher serves all entries; each launchNotification call still runs on its own
        // thread.
        AlertDetectedNotificationLauncher notificationLauncher = AlertDetectedNotificationLauncher.create(this);
        for (NearbyPokemon nearbyPokemon: detectedAlert.getDetectedNearbyPokemons()) {
            notificationLauncher.launchNotification(notificationManager, nearbyPokemon);
        }
    }
}
