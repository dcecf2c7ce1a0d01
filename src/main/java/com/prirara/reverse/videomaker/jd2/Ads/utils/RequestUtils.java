package com.prirara.reverse.videomaker.jd2.Ads.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.ConstantKey;

public class RequestUtils {
    /**
     * Opens the store page of the package; without a store app, the same page in a browser.
     */
    public static void selectRateUs(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantKey.APP_BASE_URL + packageName)));
        }
    }
}
