package com.calvotro.app.pokealert;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What tests and the start command share: the stub server behind the app's hosts, the device's
 * location and permission, and waiting for work that comes back to the main thread.
 */
public final class TestSupport {

    /** Near the stub server's sightings. */
    public static final double LATITUDE = 39.9937;
    public static final double LONGITUDE = -0.0690;

    private static StubServer stubServer;

    private TestSupport() {
    }

    /** Starts the stub server once and points the app's hosts at it. */
    public static StubServer stubServer() throws java.io.IOException {
        if (stubServer == null) {
            stubServer = StubServer.start(0);
        }
        System.setProperty("pokealert.host", stubServer.getBaseUrl());
        return stubServer;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantLocationPermission() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Gives the device a GPS fix, as its location service would have it. */
    public static void setDeviceLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Runs the main looper, its clock and frames advancing, until the condition holds (15 s at most). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(50);
        }
    }

    /** The title of the dialog fragment shown under the tag, or null when none shows. */
    public static String dialogTitle(AppCompatActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (!(fragment instanceof DialogFragment) || fragment.getView() == null) {
            return null;
        }
        View title = fragment.getView().findViewById(R.id.tv_fragment_dialog_title);
        return ((TextView) title).getText().toString();
    }
}
