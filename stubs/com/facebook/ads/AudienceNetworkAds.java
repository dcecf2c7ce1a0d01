// Stand-in for the Facebook Audience Network SDK (see AdSettings): there is nothing to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
