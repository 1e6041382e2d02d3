package com.calvotro.app.pokealert.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps strings under keys in one private SharedPreferences file.
 */
public class BaseCache {

    private static final String PREFERENCES_NAME = "pokealert_cache";

    private SharedPreferences preferences;

    public BaseCache(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
