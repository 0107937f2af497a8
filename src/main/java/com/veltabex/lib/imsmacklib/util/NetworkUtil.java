/*
 * Static helper that reports whether the device has a connected active network.
 */
package com.veltabex.lib.imsmacklib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * 网络是否可用
     * Whether a network connection is up
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null; an active network that is not yet connected
        // also returns false.
        return info != null && info.isConnected();
    }
}
