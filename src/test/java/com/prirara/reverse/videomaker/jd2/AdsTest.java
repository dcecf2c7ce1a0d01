/*
 * Exercises the ad helpers in AdsConfig and AppController under Robolectric. Listener callbacks
 * are recorded as strings in a shared events list, and each test compares the list's text. Each
 * test switches the ad SDKs' fill: AdSettings.setTestFill with texts makes Facebook ads load with
 * those texts, and MobileAds.setTestFill(true) makes AdMob ads load. The After method resets both,
 * so every test starts with no fill. Tests wait with waitFor, which runs the main looper until a
 * condition holds.
 */
package com.prirara.reverse.videomaker.jd2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AdsConfig;
import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AppController;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class AdsTest extends AppTestBase {
    /**
     * Both listeners append here, so one test reads AdMob and Facebook callbacks in the order they
     * arrived.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void noFill() {
        // With no arguments, and with false, the next test starts without fill, so loads fail
        // unless that test enables fill itself.
        AdSettings.setTestFill();
        MobileAds.setTestFill(false);
    }

    private final AdListener admobListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Recorded with its code, so a test can tell failures apart, as in "failed 1" and
            // "failed 3".
            events.add("failed " + errorCode);
        }

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdOpened() {
            events.add("opened");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }
    };

    private final NativeAdListener nativeListener = new NativeAdListener() {
        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            events.add("error");
        }

        @Override
        public void onAdLoaded(Ad ad) {
            events.add("loaded");
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };

    @Test
    public void myCreationBannerFallsBackToAdmobThenHides() {
        MyCreationTest.registerMediaStore();
        Activity myCreation = Robolectric.buildActivity(MyCreation.class).setup().get();
        ViewGroup banner = myCreation.findViewById(R.id.adView);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        // The Facebook banner is added first. Once it fails without fill, an AdMob banner is added
        // as the second child, and the container is hidden when that fails too.
        waitFor(() -> banner.getVisibility() == View.GONE);
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(banner.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void nativeAdsAreRenderedIntoTheirContainer() {
        // The four texts fill title, body, social context and call to action, in the order the
        // assertions below read them.
        AdSettings.setTestFill("Advertiser", "Body text", "Social", "Install");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout nativeContainer = new LinearLayout(activity);
        LinearLayout bannerContainer = new LinearLayout(activity);
        AdsConfig.setFbNative(activity, nativeContainer, nativeListener);
        AdsConfig.setFbNativeBanner(activity, bannerContainer, nativeListener);
        // Both ads load asynchronously, so the test waits for two callbacks before inspecting the
        // containers.
        waitFor(() -> events.size() == 2);
        assertEquals("[loaded, loaded]", events.toString());
        // Each container must hold exactly one inflated ad view with the title, social and action
        // texts; the body text is checked in nativeContainer alone.
        for (LinearLayout container : new LinearLayout[]{nativeContainer, bannerContainer}) {
            assertEquals(1, container.getChildCount());
            assertEquals("Advertiser", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
            assertEquals("Social", ((TextView) container.findViewById(R.id.native_ad_social_context)).getText().toString());
            assertEquals("Install", ((TextView) container.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        }
        assertEquals("Body text", ((TextView) nativeContainer.findViewById(R.id.native_ad_body)).getText().toString());
    }

    @Test
    public void admobInterstitialLoadsWhenMissingAndShowsThenReloadsOnceLoaded() {
        MobileAds.setTestFill(true);
        AdsConfig.setAdmobInterstitial(admobListener);
        // With no loaded ad, the call reports a failure to the listener at once and starts a load,
        // which the next line waits for.
        assertEquals("[failed 1]", events.toString());
        waitFor(() -> AdsConfig.mAdmobInterstitialAd.isLoaded());

        events.clear();
        // Now the ad is loaded, so the same call shows it; the listener sees it open and close,
        // and a fresh load follows.
        AdsConfig.setAdmobInterstitial(admobListener);
        waitFor(() -> events.size() == 3);
        assertEquals("[opened, closed, loaded]", events.toString());
    }

    @Test
    public void admobRewardedVideoLoadsWhenMissingAndShowsThenReloadsOnceLoaded() {
        MobileAds.setTestFill(true);
        // Runs before setAdmobRewardedVideo, whose later wait reads AdsConfig.mRewardedVideoAd.
        AdsConfig.getInstanceAMR(RuntimeEnvironment.getApplication());
        List<String> rewarded = new ArrayList<>();
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            public void onRewardedVideoAdLoaded() { rewarded.add("loaded"); }
            public void onRewardedVideoAdOpened() { rewarded.add("opened"); }
            public void onRewardedVideoStarted() { }
            public void onRewardedVideoAdClosed() { rewarded.add("closed"); }
            public void onRewarded(RewardItem rewardItem) { }
            public void onRewardedVideoAdLeftApplication() { }
            public void onRewardedVideoAdFailedToLoad(int errorCode) { rewarded.add("failed " + errorCode); }
            public void onRewardedVideoCompleted() { }
        };
        // Same pattern as the interstitial: an immediate failure and a background load, then open,
        // close and reload on the second call.
        AdsConfig.setAdmobRewardedVideo(listener);
        assertEquals("[failed 1]", rewarded.toString());
        waitFor(() -> AdsConfig.mRewardedVideoAd.isLoaded());

        rewarded.clear();
        AdsConfig.setAdmobRewardedVideo(listener);
        waitFor(() -> rewarded.size() == 3);
        assertEquals("[opened, closed, loaded]", rewarded.toString());
    }

    @Test
    public void theOtherAdCallsRunOnTheStandIns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without fill, both medium-rectangle banners fail: AdMob reports code 3 and Facebook an
        // error, in that order.
        AdsConfig.setAdmobBanner_Medium_Rectangle(activity, admobListener);
        AdsConfig.setFbMediumRectBanner(activity, nativeListener);
        waitFor(() -> events.size() == 2);
        assertEquals("[failed 3, error]", events.toString());

        events.clear();
        // Fill is switched on before the preload calls, so both interstitials can load.
        MobileAds.setTestFill(true);
        AdSettings.setTestFill("Advertiser");
        AppController.loadFB();
        AppController.loadAM();
        // setFBInterstitial and createFBInterstitial are instance methods, so an AdsConfig is
        // created just for them, while the loaded ads are read back from static fields.
        AdsConfig adsConfig = new AdsConfig();
        adsConfig.setFBInterstitial(adsConfig.createFBInterstitial(activity), new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) { }
            public void onInterstitialDismissed(Ad ad) { }
            public void onError(Ad ad, AdError adError) { }
            public void onAdLoaded(Ad ad) { events.add("interstitial loaded"); }
            public void onAdClicked(Ad ad) { }
            public void onLoggingImpression(Ad ad) { }
        });
        waitFor(() -> events.size() == 1);
        assertEquals("[interstitial loaded]", events.toString());
        assertTrue(AdsConfig.mFBInterstitialAd.isAdLoaded() && AdsConfig.mAdmobInterstitialAd.isLoaded());
    }
}
