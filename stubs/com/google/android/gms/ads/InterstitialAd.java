// Stand-in for Google's mobile ads SDK (see MobileAds): show() of a loaded ad reports that it
// opened and then closed, as a user who closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest adRequest) {
        MobileAds.answer(() -> {
            loaded = true;
            adListener.onAdLoaded();
        }, () -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public void show() {
        if (loaded) {
            loaded = false;
            MobileAds.post(() -> adListener.onAdOpened(), () -> adListener.onAdClosed());
        }
    }
}
