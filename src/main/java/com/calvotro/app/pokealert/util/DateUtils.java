package com.calvotro.app.pokealert.util;

public class DateUtils {

    /**
     * Formats seconds as "m:ss", for example 125 gives "2:05".
     */
    public static String getMinuteAndSecondRepresentation(long seconds) {
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
