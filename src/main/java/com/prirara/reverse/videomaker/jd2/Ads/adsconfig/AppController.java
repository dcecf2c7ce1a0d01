/*
 * Sets up the app's ad and push services once per process, then fetches update and promotion data
 * from the server in the background. onCreate records the singleton and initializes both ad SDKs.
 * It then creates one interstitial per network in shared AdsConfig fields, which loadFB and loadAM
 * fill on demand later, starts OneSignal, and fires two Retrofit requests if a connection is
 * reported. Gson parses the responses into UpdateUtils and AdsConfig statics that other screens
 * read, and any failure leaves those statics as they were.
 */
package com.prirara.reverse.videomaker.jd2.Ads.adsconfig;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.prirara.reverse.videomaker.jd2.Ads.receiver.ConnectivityChangeReceiver;
import com.prirara.reverse.videomaker.jd2.Ads.rest.ApiClient;
import com.prirara.reverse.videomaker.jd2.Ads.rest.ApiInterface;
import com.prirara.reverse.videomaker.jd2.Ads.rest.model.HomeAdsData;
import com.prirara.reverse.videomaker.jd2.Ads.rest.model.VersionData;
import com.prirara.reverse.videomaker.jd2.Ads.utils.UpdateUtils;
import com.prirara.reverse.videomaker.jd2.BuildConfig;
import com.prirara.reverse.videomaker.jd2.R;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppController extends MultiDexApplication {
    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static AppController mInstance;

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, getResources().getString(R.string.admob_pub_key));
        // The interstitial objects are created once here and shared through AdsConfig, so loadAM
        // and loadFB depend on onCreate having filled these fields.
        AdsConfig.mAdmobInterstitialAd = new InterstitialAd(this);
        AdsConfig.mAdmobInterstitialAd.setAdUnitId(ConstantKey.adMobInterstitialKey);
        AdsConfig.mFBInterstitialAd = new com.facebook.ads.InterstitialAd(this, ConstantKey.fB_INTERSTITIAL_KEY);
        AdSettings.addTestDevice(ConstantKey.TestDeviceID_FB);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .setNotificationOpenedHandler(new NotificationOpenedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).init();

        checkForUpdate();
    }
    /**
     * Requests a Facebook interstitial only when none is loaded yet, so repeated calls don't
     * replace an ad that is already cached.
     */
    public static void loadFB() {
        if (!AdsConfig.mFBInterstitialAd.isAdLoaded()) {
            AdsConfig.mFBInterstitialAd.loadAd();
        }
    }

    public static void loadAM() {
        if (!AdsConfig.mAdmobInterstitialAd.isLoaded()) {
            // Every request names the configured test device, so that device is served test ads.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(ConstantKey.TestDeviceID_AM).build();
            AdsConfig.mAdmobInterstitialAd.loadAd(adRequest);
        }
    }

    private void checkForUpdate() {
        // Both requests are skipped when offline, and nothing in this class retries them, so the
        // shared data keeps its defaults for the rest of the process.
        if (ConnectivityChangeReceiver.isConnected()) {
            getUpdateFromServer();
            getHomeAdsFromServer();
        }
    }

    private void getHomeAdsFromServer() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The path joins the base URL, "api/public/", this app's package name and "/HomeAds", so
        // each package fetches its own promotion set.
        Call<ResponseBody> call = apiInterface.getHomeAdsDataFromServer(ConstantKey.SERVER_BASE_URL + "api/public/" + getPackageName() + "/HomeAds");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A malformed or unreadable body throws inside the try and the exception is
                    // swallowed, which leaves UpdateUtils unchanged.
                    if (response.body() != null) {
                        HomeAdsData mData = new Gson().fromJson(response.body().string(), HomeAdsData.class);
                        if (mData != null) {
                            UpdateUtils.homeAdsData = mData;
                            if (mData.getAdvDetailFullAds() != null) {
                                // fullAdData is overwritten only when the response carries
                                // full-screen ad details, so an earlier value survives a response
                                // without them.
                                UpdateUtils.fullAdData = mData.getAdvDetailFullAds();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void getUpdateFromServer() {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.getVersionDataFromServer(ConstantKey.SERVER_BASE_URL+"api/public/" + getPackageName() + "/Version");

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        VersionData mData = new Gson().fromJson(response.body().string(), VersionData.class);
                        // If Gson yields null, the call on it throws, the catch below swallows the
                        // exception, and no update is flagged.
                        ArrayList<VersionData.VersionCode> versionList = mData.getListVersion();

                        // Only the first list entry is compared: a server code of 12 against build
                        // 10 stores 12 and sets the flag, while 10 or lower leaves both fields as
                        // they were.
                        if (versionList != null && versionList.size() != 0) {
                            // Newer than this build's version code
                            if (versionList.get(0).getVersionCode() > BuildConfig.VERSION_CODE) {
                                AdsConfig.versioncode = versionList.get(0).getVersionCode();
                                AdsConfig.isUpdateAvailable = true;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs, so classes outside the primary
        // dex can load during initialization.
        MultiDex.install(this);
    }

    private class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        /**
         * Incoming notifications need no handling here, because the in-focus option set in
         * onCreate still displays them as notifications.
         */
        @Override
        public void notificationReceived(OSNotification notification) {
        }
    }

    private class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            // Opening any notification clears all OneSignal notifications from the tray.
            OneSignal.clearOneSignalNotifications();
        }
    }
}
