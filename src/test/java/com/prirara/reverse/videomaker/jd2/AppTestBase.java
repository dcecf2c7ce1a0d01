package com.prirara.reverse.videomaker.jd2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.prirara.reverse.videomaker.jd2.Ads.activity.AppsHubActivity;
import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AdsConfig;
import com.prirara.reverse.videomaker.jd2.Ads.rest.ApiClient;
import com.prirara.reverse.videomaker.jd2.Ads.utils.UpdateUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.AdServer;

/**
 * Runs the app under Robolectric with the server replacement behind the JVM's proxy setting,
 * serving a copy of the sample catalogue that a test may change.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Path serverDir;
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        Path sample = Paths.get("stubs/server/sample");
        serverDir = Files.createTempDirectory("server");
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, serverDir.resolve(sample.relativize(file).toString()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        server = AdServer.start(serverDir, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * The app's start has fetched the home ads; the counters shared by the screens start over.
     * Frames run only when a test lets time pass (waitFor), as the screens' pulse never ends.
     */
    @Before
    public void waitForHomeAds() {
        ShadowChoreographer.setPaused(true);
        AdsConfig.isUpdateAvailable = false;
        AdsConfig.qctRandomCount = AdsConfig.qctRandomCount1 = AdsConfig.qctbannerAdsCount = AdsConfig.blinkAdsCountnew = 0;
        AdsConfig.fullqctAdCount = 1;
        AppsHubActivity.storeAdsData = null;
        UpdateUtils.homeAdsData = null;
        UpdateUtils.fullAdData = new ArrayList<>();
        settleNetwork();
    }

    /** Waits until the app's server calls are done and their answers are handled. */
    protected static void settleNetwork() {
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        waitFor(() -> true);
    }

    /** Runs the main looper, a frame at a time, until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String dataOf(Intent intent) {
        return intent == null || intent.getData() == null ? null : intent.getData().toString();
    }
}
