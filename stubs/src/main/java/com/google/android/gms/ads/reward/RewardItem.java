/* Stand-in for Google Play services' reward of a rewarded video. */
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
