/*
 * Tells whether the app holds fine location access through ContextCompat's self-permission check;
 * only PERMISSION_GRANTED counts, and any other result gives false.
 */
package com.calvotro.app.pokealert.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {

    public static boolean hasAccessLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
