package com.calvotro.app.pokealert.model;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the device's location fixes, from Android's enabled location providers, to the registered
 * listeners. One instance per application.
 */
public class LocationManager {

    private static final long UPDATE_INTERVAL_MILLIS = 5000;

    private static LocationManager instance;

    private Context context;
    private List<LocationListener> listeners = new ArrayList<>();

    private android.location.LocationListener androidListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            notifyLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * A new instance is made when the application changes.
     */
    public static synchronized LocationManager getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.context != applicationContext) {
            instance = new LocationManager(applicationContext);
        }
        return instance;
    }

    private LocationManager(Context context) {
        this.context = context;
    }

    public void register(LocationListener listener) {
        listeners.add(listener);
    }

    public void unregister(LocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Delivers the newest last known fix at once and requests updates from every enabled provider.
     * With no enabled provider, or no permission, the listeners get onLocationFetchFailed(null).
     */
    public void onResume() {
        android.location.LocationManager systemManager = getSystemManager();
        List<String> providers = new ArrayList<>();
        for (String provider : systemManager.getProviders(true)) {
            if (!android.location.LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            notifyFetchFailed();
            return;
        }
        try {
            Location lastLocation = null;
            for (String provider : providers) {
                Location location = systemManager.getLastKnownLocation(provider);
                if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                    lastLocation = location;
                }
            }
            if (lastLocation != null) {
                notifyLocationChanged(lastLocation);
            }
            for (String provider : providers) {
                systemManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MILLIS, 0,
                        androidListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            notifyFetchFailed();
        }
    }

    public void onPause() {
        getSystemManager().removeUpdates(androidListener);
    }

    private android.location.LocationManager getSystemManager() {
        return (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void notifyLocationChanged(Location location) {
        for (LocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }

    private void notifyFetchFailed() {
        for (LocationListener listener : listeners) {
            listener.onLocationFetchFailed(null);
        }
    }

    public interface LocationListener {

        void onLocationChanged(Location location);

        void onLocationFetchFailed(@Nullable ConnectionResult connectionResult);
    }
}
