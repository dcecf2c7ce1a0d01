// Stand-in for the Facebook Audience Network SDK (see AdSettings): the texts of a filled ad are the
// ones the test gave.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    private NativeAdListener adListener;
    private String[] texts;

    NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        AdSettings.answer(this, () -> adListener, () -> texts = AdSettings.testFill);
    }

    String text(int index) {
        return texts == null || texts.length <= index ? null : texts[index];
    }

    public String getAdvertiserName() {
        return text(0);
    }

    public String getAdSocialContext() {
        return text(2);
    }

    public String getAdCallToAction() {
        return text(3);
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    /**
     * This is always the English word here, where the SDK gives it in the user's language.
     */
    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void unregisterView() {
    }

    @Override
    public void destroy() {
    }
}
