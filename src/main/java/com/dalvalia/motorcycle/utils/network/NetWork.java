/*
 * Asks ConnectivityManager for the active network; a missing service or no active network reads as
 * offline.
 */
package com.dalvalia.motorcycle.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetWork {

    /**
     * Whether a network connection is up.
     */
    public static boolean isnetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only a connected network counts, not one still connecting.
        return info != null && info.isConnected();
    }
}
