// Stand-in for Google's mobile ads SDK (see MobileAds): no reward is ever given here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
