// Stand-in for Google's mobile ads SDK (see MobileAds): show() of a loaded ad reports that it
// opened and then closed, as a user who closes it at once, with no reward.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private RewardedVideoAdListener adListener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        MobileAds.answer(() -> {
            loaded = true;
            if (adListener != null) adListener.onRewardedVideoAdLoaded();
        }, () -> {
            if (adListener != null) adListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            MobileAds.post(() -> adListener.onRewardedVideoAdOpened(), () -> adListener.onRewardedVideoAdClosed());
        }
    }
}
