/*
 * Holds the string constant that identifies the alert reward type.
 */
package com.calvotro.app.pokealert.UI.ads;

public class RewardItemType {

    public static final String REWARD_ALERT = "ALERT";

}
