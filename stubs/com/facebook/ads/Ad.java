// Stand-in for the Facebook Audience Network SDK, which loads its code at run time and has no ad
// network here: see AdSettings for how loads are answered.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
