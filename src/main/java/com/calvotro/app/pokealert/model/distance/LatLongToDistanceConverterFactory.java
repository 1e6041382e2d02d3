/*
 * Chooses a distance converter from the device locale: yards when the configured language is
 * English, metres for every other language.
 */
package com.calvotro.app.pokealert.model.distance;

import android.content.Context;

import java.util.Locale;

public class LatLongToDistanceConverterFactory {
    private Context context;
    public static LatLongToDistanceConverterFactory create(Context context){return new LatLongToDistanceConverterFactory(context);}
    private LatLongToDistanceConverterFactory(Context context){this.context = context;}

    public AbstractLatLonToDistanceConverter getConverter(double currentLatitude, double currentLongitude){
        // Only the language code is compared, so every English region, such as en_GB, also gets
        // yards.
        return Locale.ENGLISH.getLanguage().equals(context.getResources().getConfiguration().locale.getLanguage()) ?
                new LatLonToYardConverter(currentLatitude,currentLongitude) : new LatLonToMetersConverter(currentLatitude, currentLongitude);
    }
}
