// Stand-in for Google's mobile ads SDK, which needs Google Play services and its ad servers. There
// is no ad network here: every load answers "no fill" through its listener, later, on the main
// thread, unless a test has called setTestFill(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static boolean testFill;

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }

    /** For tests only: whether later loads fill. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** Runs onFilled or onNoFill later on the main thread, as the load's answer. */
    public static void answer(Runnable onFilled, Runnable onNoFill) {
        final boolean fill = testFill;
        post(fill ? onFilled : onNoFill);
    }

    /** Runs the events later on the main thread, one after the other. */
    public static void post(Runnable... events) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable event : events) {
            handler.post(event);
        }
    }
}
