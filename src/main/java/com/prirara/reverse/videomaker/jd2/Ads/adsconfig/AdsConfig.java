/*
 * Static helpers that create, load and wire ad units from the com.facebook.ads SDK and Google
 * Mobile Ads, relaying each SDK callback to a listener the caller supplies. The native and
 * native-banner loaders inflate their own layouts into a caller's container once an ad arrives,
 * and the banner helpers return a view whose load has already started. The interstitial and
 * rewarded helpers show a ready ad, or start a load and report failure code 1 at once. Placement
 * keys come from the inherited ConstantKey. The class also holds process-wide state: shared AdMob
 * interstitial and rewarded instances that must be assigned before their show helpers run, and
 * counters such as qctRandomCount that the full-screen ad activities use for rotation.
 */
package com.prirara.reverse.videomaker.jd2.Ads.adsconfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.prirara.reverse.videomaker.jd2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The static fields hold ad objects built from a Context or Activity, which lint flags as a
 * possible leak; the annotation silences that check.
 */
@SuppressLint("StaticFieldLeak")
public class AdsConfig extends ConstantKey {

    public static boolean isUpdateAvailable = false;

    /**
     * Assigned by getInstanceAMR; setAdmobRewardedVideo dereferences it, so getInstanceAMR has to
     * run first.
     */
    public static RewardedVideoAd mRewardedVideoAd;
    /**
     * Must already hold an instance when setAdmobInterstitial runs; that method reloads it after
     * each close.
     */
    public static InterstitialAd mAdmobInterstitialAd;
    public static com.facebook.ads.InterstitialAd mFBInterstitialAd;

    /**
     * Only fullqctAdCount starts at 1; qctRandomCount and qctRandomCount1 start at 0.
     * qctRandomCount is the index of the next full-screen house ad, read and advanced by the
     * full-screen ad activities.
     */
    public static int qctRandomCount, qctRandomCount1, fullqctAdCount = 1;
    public static float versioncode;


    /**
     * Loads a native ad and, once it arrives, renders it into MainView and notifies adListener;
     * only onError and onAdLoaded reach the caller, while click, impression and media events are
     * ignored.
     */
    public static void setFbNative(final Context context, final ViewGroup MainView, final NativeAdListener adListener) {

        final NativeAd mFBNativeAd = new NativeAd(context, fB_NATIVE_KEY);
        mFBNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // An exception thrown by the caller's listener is swallowed.
                try {
                    adListener.onError(ad, adError);
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // When the delivered ad is not this instance, the caller is told here and
                    // again after rendering; when it is the same instance, the caller is told
                    // once, at the end.
                    if (mFBNativeAd != ad) {
                        adListener.onAdLoaded(ad);
                    }
                    // Clears any earlier registration before the ad is bound to freshly inflated
                    // views.
                    mFBNativeAd.unregisterView();

                    // Add the Ad view into the ad container.
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflate the Ad view.
                    View adView = inflater.inflate(R.layout.native_ad_unit, MainView, false);
                    // The layout is inflated with attachToRoot false so MainView supplies its
                    // layout params, then added explicitly; calling this twice on one container
                    // adds a second ad view.
                    MainView.addView(adView);
                    MainView.setVisibility(View.VISIBLE);

                    // Add the AdChoices icon
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, mFBNativeAd, true);
                    // Index 0 places the AdChoices icon before any other child of its container.
                    adChoicesContainer.addView(adChoicesView, 0);

                    // Create native UI using the ad metadata.
                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    TextView sponsoredTitle = adView.findViewById(R.id.native_ad_social_context);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    // Setting the Text
                    sponsoredTitle.setText(mFBNativeAd.getAdSocialContext());
                    nativeAdCallToAction.setText(mFBNativeAd.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift when the ad has no call to action.
                    nativeAdCallToAction.setVisibility(
                            mFBNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(mFBNativeAd.getAdvertiserName());
                    nativeAdBody.setText(mFBNativeAd.getAdBodyText());
                    nativeAdSponsoredLabel.setText(mFBNativeAd.getSponsoredTranslation());

                    // Only the icon, the media view and the button respond to clicks; title and
                    // body text do not.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdCallToAction);

                    // Register the icon, media and CTA button to listen for clicks.
                    mFBNativeAd.registerViewForInteraction(
                            MainView,
                            nativeAdMedia,
                            nativeAdIcon,
                            clickableViews);
                    // Reached only when every rendering step succeeded; an exception anywhere
                    // above is swallowed and the caller never hears of the load.
                    adListener.onAdLoaded(ad);
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });

        // Loading is asynchronous, so this method returns before any callback fires.
        mFBNativeAd.loadAd();
    }

    /**
     * Same flow as setFbNative with the smaller native-banner layout: an icon view instead of a
     * media view, and the title plus the button as click targets.
     */
    public static void setFbNativeBanner(final Context context, final ViewGroup MainView, final NativeAdListener adListener) {
        final NativeBannerAd mFBNativeBannerAd = new NativeBannerAd(context, fB_NATIVE_BANNER_KEY);
        mFBNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                try {
                    adListener.onError(ad, adError);
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {

                    if (mFBNativeBannerAd != ad) {
                        adListener.onAdLoaded(ad);
                    }
                    // Render the Native Banner Ad
                    mFBNativeBannerAd.unregisterView();

                    // Add the Ad view into the ad container.
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflate the Ad view.
                    View adView = inflater.inflate(R.layout.native_banner_ad_unit, MainView, false);
                    MainView.addView(adView);
                    MainView.setVisibility(View.VISIBLE);

                    // Add the AdChoices icon
                    RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, mFBNativeBannerAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);

                    // Create native UI using the ad metadata.
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdCallToAction.setVisibility(
                            mFBNativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(mFBNativeBannerAd.getAdCallToAction());
                    nativeAdTitle.setText(mFBNativeBannerAd.getAdvertiserName());
                    nativeAdSocialContext.setText(mFBNativeBannerAd.getAdSocialContext());
                    sponsoredLabel.setText(mFBNativeBannerAd.getSponsoredTranslation());

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // Registers the inflated adView as the ad's container, not MainView as
                    // setFbNative does.
                    mFBNativeBannerAd.registerViewForInteraction(
                            adView,
                            nativeAdIconView,
                            clickableViews);
                    adListener.onAdLoaded(ad);
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        // load the ad
        mFBNativeBannerAd.loadAd();
    }
    public static int blinkAdsCountnew;
    public static boolean isfirsttime = true;


    /**
     * Creates a Facebook interstitial and starts loading it.
     */
    public com.facebook.ads.InterstitialAd createFBInterstitial(Activity activity) {
        // The local variable shadows the static mFBInterstitialAd, so the static field is not set
        // here; the caller keeps the returned object and passes it to setFBInterstitial to receive
        // events.
        com.facebook.ads.InterstitialAd mFBInterstitialAd = new com.facebook.ads.InterstitialAd(activity, fB_INTERSTITIAL_KEY);
        mFBInterstitialAd.loadAd();
        return mFBInterstitialAd;
    }

    /**
     * Attaches a wrapper that forwards all six interstitial events unchanged, and returns the same
     * object so the calls can be chained.
     */
    public com.facebook.ads.InterstitialAd setFBInterstitial(final com.facebook.ads.InterstitialAd mFBInterstitialAd, final InterstitialAdListener adListener) {
        mFBInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adListener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adListener.onLoggingImpression(ad);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                adListener.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads before notifying the caller, so this object is already fetching its next
                // ad while the caller resumes.
                mFBInterstitialAd.loadAd();
                adListener.onInterstitialDismissed(ad);
            }
        });
        return mFBInterstitialAd;
    }

    public static int qctbannerAdsCount;

    /**
     * Creates and loads a Facebook banner and returns the AdView.
     */
    public static AdView setFbBanner(Context context, final com.facebook.ads.AdListener adListener) {

        // BANNER_HEIGHT_50 gives a 50dp strip; the view is returned while its load is still
        // running, so the caller adds it to a layout and waits for onAdLoaded.
        AdView mAdView = new AdView(context, fB_BANNER_KEY, AdSize.BANNER_HEIGHT_50);
        mAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adListener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adListener.onLoggingImpression(ad);
            }
        });
        mAdView.loadAd();
        return mAdView;
    }

    /**
     * Creates and loads a Facebook medium rectangle banner and returns the AdView.
     */
    public static AdView setFbMediumRectBanner(Context context, final com.facebook.ads.AdListener adListener) {

        // RECTANGLE_HEIGHT_250 gives a 250dp block; apart from the size and placement this matches
        // setFbBanner and forwards the same four events.
        AdView mFBBannerMediumAd = new AdView(context, "YOUR_FB_MEDIUM_RECT_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        mFBBannerMediumAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adListener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adListener.onLoggingImpression(ad);
            }
        });
        mFBBannerMediumAd.loadAd();
        return mFBBannerMediumAd;
    }

    /**
     * Admob Banner
     */

    public static com.google.android.gms.ads.AdView setAdmobBanner(Context context, final com.google.android.gms.ads.AdListener adListener) {

        // Size and ad unit ID are set before loadAd, which the AdMob AdView requires.
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(context);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(adMobBannerKey);
        // Forwards all seven AdListener events to the caller unchanged.
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                adListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adListener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                adListener.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                adListener.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                adListener.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                adListener.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                adListener.onAdImpression();
            }
        });
        mAdView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        return mAdView;
    }

    /**
     * Admob interstitial
     */

    public static void setAdmobInterstitial(final com.google.android.gms.ads.AdListener adListener) {
        // A ready ad gets a new forwarding listener and is shown; since the listener is replaced
        // on each show, events go to the most recent caller.
        if (mAdmobInterstitialAd.isLoaded()) {
            mAdmobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    adListener.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adListener.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdOpened() {
                    adListener.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    adListener.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                    // Reloading on close lets a later call find isLoaded true without waiting.
                    mAdmobInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                    adListener.onAdClosed();
                }
            });
            mAdmobInterstitialAd.show();
        } else {
            // When no ad is ready, this starts a load and reports failure code 1 at once so the
            // caller can carry on; this call never shows the ad it starts loading.
            mAdmobInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            adListener.onAdFailedToLoad(1);
        }
    }

    public static com.google.android.gms.ads.AdView setAdmobBanner_Medium_Rectangle(Context context, final com.google.android.gms.ads.AdListener adListener) {

        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(context);
        // MEDIUM_RECTANGLE is 300x250 dp; the unit ID is the same adMobBannerKey that
        // setAdmobBanner uses.
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(adMobBannerKey);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                adListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adListener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                adListener.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                adListener.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                adListener.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                adListener.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                adListener.onAdImpression();
            }
        });
        mAdView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        return mAdView;
    }

    /**
     * admob reward video ads
     */
    public static void setAdmobRewardedVideo(RewardedVideoAdListener adListener) {
        // Shows the ad if it is ready; otherwise it starts a load and reports failure code 1 at
        // once, as setAdmobInterstitial does.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            mRewardedVideoAd.loadAd(adMobRewardedVideoKey, new com.google.android.gms.ads.AdRequest.Builder().build());
            adListener.onRewardedVideoAdFailedToLoad(1);
        }

        // The listener is replaced on every call, after the show or load has been requested, so
        // later events reach the adListener of the latest call.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                adListener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                adListener.onRewardedVideoAdOpened();
            }

            @Override
            public void onRewardedVideoStarted() {
                adListener.onRewardedVideoStarted();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Reloads after each close so the next call can show without waiting.
                mRewardedVideoAd.loadAd(adMobRewardedVideoKey, new com.google.android.gms.ads.AdRequest.Builder().build());
                adListener.onRewardedVideoAdClosed();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                adListener.onRewarded(rewardItem);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                adListener.onRewardedVideoAdLeftApplication();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                adListener.onRewardedVideoAdFailedToLoad(errorCode);
            }

            @Override
            public void onRewardedVideoCompleted() {
                adListener.onRewardedVideoCompleted();
            }
        });
    }

    public static void getInstanceAMR(Context mContext) {
        // Takes the process-wide rewarded video instance and starts its first load; this must run
        // before setAdmobRewardedVideo, which reads mRewardedVideoAd.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
        mRewardedVideoAd.loadAd(adMobRewardedVideoKey, new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    public static int ambqctCount;
}
