package com.calvotro.app.pokealert.UI.ads;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Does nothing on every callback; subclasses override the ones they need.
 */
public class RewardedVideoAdListenerAdapter implements RewardedVideoAdListener {

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }
}
