// Stand-in for Google's mobile ads SDK (see MobileAds).
package com.google.android.gms.ads;

public enum AdSize {
    BANNER, MEDIUM_RECTANGLE
}
