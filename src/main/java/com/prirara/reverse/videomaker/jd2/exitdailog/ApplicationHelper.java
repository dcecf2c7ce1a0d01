/*
 * Opens a package's store page through RequestUtils' store-then-browser fallback, or any URL with
 * a plain VIEW intent that has no such fallback.
 */
package com.prirara.reverse.videomaker.jd2.exitdailog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.prirara.reverse.videomaker.jd2.Ads.utils.RequestUtils;

public class ApplicationHelper {
    public static void openPlay(Activity activity, String packageName) {
        RequestUtils.selectRateUs(activity, packageName);
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
