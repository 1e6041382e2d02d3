/* Stand-in for Google Play services' ads SDK (not on this machine): no ad fills unless a test
   calls MobileAds.setAdsFill(true). */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Map;
import java.util.WeakHashMap;

public class MobileAds {

    private static boolean adsFill;
    private static final Map<Context, RewardedVideoAd> rewardedVideoAds = new WeakHashMap<>();

    public static void initialize(Context context) {
    }

    /**
     * One instance per Context.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        RewardedVideoAd rewardedVideoAd = rewardedVideoAds.get(context);
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new StandInRewardedVideoAd();
            rewardedVideoAds.put(context, rewardedVideoAd);
        }
        return rewardedVideoAd;
    }

    /**
     * Test hook: whether later loads fill (default false).
     */
    public static void setAdsFill(boolean fill) {
        adsFill = fill;
    }

    static boolean isAdsFill() {
        return adsFill;
    }
}
