/*
 * Holds constant ad settings: a test-mode flag, a test device identifier and a count of alerts to
 * award.
 */
package com.calvotro.app.pokealert.UI.ads;

public class AdMobConfig {

    public static final boolean TEST_ENABLED = false;
    public static final String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";
    public static final int AWARD_NEW_ALERTS = 3;

}
