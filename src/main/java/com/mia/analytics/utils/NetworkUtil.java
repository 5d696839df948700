/*
 * Reports whether the device has a connected network and what kind it is. Each public method goes
 * through getActiveNetwork, which returns null for a null context or a missing
 * ConnectivityManager, and that null is read as not connected.
 */
package com.mia.analytics.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the active network.
 */
public final class NetworkUtil {

    public enum NetworkConnection {
        WIFI_CONNECTED, MOBILE_CONNECTED, NOT_CONNECTED
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static NetworkConnection getNetworkConnection(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A network that is still connecting, not yet connected, counts as NOT_CONNECTED.
        if (info == null || !info.isConnected()) {
            return NetworkConnection.NOT_CONNECTED;
        }
        // Every connected type other than Wi-Fi, Ethernet included, is reported as
        // MOBILE_CONNECTED.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkConnection.WIFI_CONNECTED : NetworkConnection.MOBILE_CONNECTED;
    }

    /**
     * The type name of the connected network, e.g. "WIFI" or "MOBILE", else "Unknown".
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        String type = info != null && info.isConnected() ? info.getTypeName() : null;
        return type != null ? type : "Unknown";
    }
}
