package com.calvotro.app.pokealert.util;

import android.util.Log;

/**
 * Writes to the Android log under one tag.
 */
public class LogUtils {

    private static final String TAG = "PokeAlert";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
