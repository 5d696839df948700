// Stand-in for the Miaozhen ad-monitoring SDK (not served by the registry): an ad service, not rebuilt; it reports nothing.
package com.miaozhen.mzmonitor;

import android.content.Context;

public class MZMonitor {

    public static void adTrack(Context context, String url) {
    }

    public static void retryCachedRequests(Context context) {
    }
}
