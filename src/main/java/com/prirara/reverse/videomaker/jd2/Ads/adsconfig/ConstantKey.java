/*
 * Holds the keys and URLs shared across the ad code: the server base used for API paths and image
 * URLs, store link prefixes, and the ad unit, placement and test-device identifiers read at
 * startup and when ads load.
 */
package com.prirara.reverse.videomaker.jd2.Ads.adsconfig;

@SuppressWarnings({"WeakerAccess", "deprecation", "unused"})
public abstract class ConstantKey {

    // Ends with a slash because callers append relative paths such as "api/public/..." and image
    // paths directly.
    public static final String SERVER_BASE_URL = "http://api.example/";
    public static final String DEV_PRE_URL = "https://play.google.com/store/apps/developer?id=";
    public static final String APP_BASE_URL = "https://play.google.com/store/apps/details?id=";
    // Not final, so unlike the other URL values it can be reassigned at runtime.
    public static String DEV_NAME = "example developer";

    public static final String startAppAccountId = "YOUR_STARTAPP_ACCOUNT_ID";
    public static final String startAppApplicationId = "YOUR_STARTAPP_APPLICATION_ID";

    public static final String adMobRewardedVideoKey = "1111";
    public static final String adMobBannerKey = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static final String adMobInterstitialKey = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    public static final String TestDeviceID_AM = "YOUR_ADMOB_TEST_DEVICE_ID";
    public static final String TestDeviceID_FB = "YOUR_FB_TEST_DEVICE_ID";

    public static final String fB_BANNER_KEY = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static final String fB_INTERSTITIAL_KEY = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static final String fB_NATIVE_KEY = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static final String fB_NATIVE_BANNER_KEY = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static final String fB_MEDIUM_RECTANGLE_KEY = "YOUR_FB_MEDIUM_RECTANGLE_PLACEMENT_ID";
}
