package com.prirara.reverse.videomaker.jd2.Ads.rest;

import android.os.Handler;
import android.os.Looper;

import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.ConstantKey;

import retrofit2.Retrofit;

/**
 * The one Retrofit instance for the app's own ad and update server; its callbacks run on the main
 * thread, as the screens that enqueue calls update their views there.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(ConstantKey.SERVER_BASE_URL)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        }
        return retrofit;
    }
}
