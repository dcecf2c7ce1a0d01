// Stand-in for the Facebook Audience Network SDK. There is no ad network here: every load answers
// "no fill" through its listener, later, on the main thread, unless a test has called setTestFill.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdSettings {
    /** Texts of the filled ads: advertiser name, body, social context, call to action; null: no fill. */
    static String[] testFill;

    public static void addTestDevice(String deviceId) {
    }

    /** For tests only: later loads fill with these texts; no texts turns the fill off again. */
    public static void setTestFill(String... texts) {
        testFill = texts.length == 0 ? null : texts;
    }

    /**
     * Answers a load later on the main thread, to the listener the ad has then: onFilled runs
     * before the listener hears onAdLoaded.
     */
    static void answer(final Ad ad, final Supplier<? extends AdListener> adListener, final Runnable onFilled) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener.get();
            if (testFill == null) {
                if (listener != null) listener.onError(ad, AdError.NO_FILL);
            } else {
                onFilled.run();
                if (listener != null) listener.onAdLoaded(ad);
            }
        });
    }
}
