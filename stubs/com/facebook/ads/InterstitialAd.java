// Stand-in for the Facebook Audience Network SDK (see AdSettings).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;
    private boolean adLoaded;

    /**
     * The context and placement id are unused here, while the SDK uses them to request its ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    @Override
    public void loadAd() {
        AdSettings.answer(this, () -> adListener, () -> adLoaded = true);
    }

    @Override
    public void destroy() {
        adLoaded = false;
    }
}
