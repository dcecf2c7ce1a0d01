// Stand-in for the Facebook Audience Network SDK (see AdSettings): a banner that draws nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        AdSettings.answer(this, () -> adListener, () -> { });
    }

    @Override
    public void destroy() {
    }
}
