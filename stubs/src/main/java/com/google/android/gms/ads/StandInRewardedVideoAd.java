/* Stand-in for Google Play services' rewarded video ad: loads only when MobileAds.setAdsFill(true);
   showing rewards 3 "ALERT". */
package com.google.android.gms.ads;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class StandInRewardedVideoAd implements RewardedVideoAd {

    private static final int ERROR_CODE_NO_FILL = 3;

    private RewardedVideoAdListener listener;
    private boolean loaded;

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest adRequest) {
        loaded = MobileAds.isAdsFill();
        // Only a failed load reaches the listener here; the real ad also reports success through
        // onRewardedVideoAdLoaded.
        if (!loaded && listener != null) {
            listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void destroy() {
        listener = null;
        loaded = false;
    }

    @Override
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        RewardedVideoAdListener listener = this.listener;
        if (listener != null) {
            // No close callback follows, unlike the real ad's onRewardedVideoAdClosed.
            listener.onRewardedVideoAdOpened();
            listener.onRewarded(new RewardItem() {
                @Override
                public String getType() {
                    return "ALERT";
                }

                @Override
                public int getAmount() {
                    return 3;
                }
            });
        }
    }
}
