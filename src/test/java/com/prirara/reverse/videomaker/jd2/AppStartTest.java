/*
 * Checks what AppController does at start against the local server files. It covers the home ads
 * stored in UpdateUtils, the version comparison behind AdsConfig.isUpdateAvailable, and that no
 * call is made without a network. restartWithVersion rewrites the server's version file for this
 * app's ID, runs the application's onCreate again and waits for the answers, so each case sees a
 * fresh start.
 */
package com.prirara.reverse.videomaker.jd2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AdsConfig;
import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AppController;
import com.prirara.reverse.videomaker.jd2.Ads.rest.ApiClient;
import com.prirara.reverse.videomaker.jd2.Ads.utils.UpdateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class AppStartTest extends AppTestBase {
    /** Starts the application again with this version on the server, and waits for its answers. */
    private void restartWithVersion(int versionCode) throws IOException {
        // The file under serverDir answers api/public/<application id>/Version, with a body in the
        // VersionData shape.
        Files.write(serverDir.resolve("api/public/" + BuildConfig.APPLICATION_ID + "/Version"),
                ("{\"listVersion\":[{\"versionCode\":" + versionCode + "}]}").getBytes());
        RuntimeEnvironment.getApplication().onCreate();
        settleNetwork();
    }

    @Test
    public void applicationStartsAndLauncherOpens() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        assertEquals(3, UpdateUtils.homeAdsData.getAdvDetailCircleAds().size());
        assertEquals("Photo Editor", UpdateUtils.fullAdData.get(0).getAppName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.btnMyCreation).isShown());
    }

    @Test
    public void onlyANewerVersionOnTheServerMeansAnUpdate() throws IOException {
        // Version 1 is not counted as newer, so the flag stays false and versioncode stays 0;
        // version 3 sets the flag and is stored in versioncode.
        AdsConfig.versioncode = 0;
        restartWithVersion(1);
        assertFalse(AdsConfig.isUpdateAvailable);
        // The 0 delta compares versioncode as a floating value that must match exactly.
        assertEquals(0, AdsConfig.versioncode, 0);
        restartWithVersion(3);
        assertTrue(AdsConfig.isUpdateAvailable);
        assertEquals(3, AdsConfig.versioncode, 0);
    }

    @Test
    public void withoutANetworkNothingIsAsked() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what isConnected treats as offline; the dispatcher count is
        // read right after onCreate, before any waiting.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UpdateUtils.homeAdsData = null;
        RuntimeEnvironment.getApplication().onCreate();
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        assertEquals(0, dispatcher.runningCallsCount() + dispatcher.queuedCallsCount());
        settleNetwork();
        assertNull(UpdateUtils.homeAdsData);
    }
}
