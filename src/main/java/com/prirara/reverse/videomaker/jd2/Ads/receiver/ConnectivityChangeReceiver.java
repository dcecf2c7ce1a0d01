/*
 * Answers whether a network is up by reading the active network from the system connectivity
 * service, reached through AppController's application instance.
 */
package com.prirara.reverse.videomaker.jd2.Ads.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AppController;

public class ConnectivityChangeReceiver {
    /**
     * Whether the device has a connected network.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected instead of throwing.
        return networkInfo != null && networkInfo.isConnected();
    }
}
