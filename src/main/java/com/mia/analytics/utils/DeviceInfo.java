package com.mia.analytics.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.mia.analytics.api.AnalyticsTracker;

/**
 * Device and app facts for the upload header and the session id.
 */
public final class DeviceInfo {
    private static String appVersion;

    /**
     * The app's versionName, or "" when the package can't be read.
     */
    public static synchronized String getAppVersion() {
        if (appVersion == null) {
            try {
                Context context = AnalyticsTracker.getContext();
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (appVersion == null) {
                appVersion = "";
            }
        }
        return appVersion;
    }

    public static String getCpu() {
        return Build.CPU_ABI;
    }

    /**
     * The Android id, or "" when the system gives none.
     */
    public static String getDeviceId() {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(AnalyticsTracker.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId == null ? "" : androidId;
    }

    /**
     * The Android id, or where there is none the id kept in the tracker's storage.
     */
    public static String getDeviceUniqueId() {
        String deviceId = getDeviceId();
        return TextUtils.isEmpty(deviceId) ? AnalyticsStorage.getMiaId() : deviceId;
    }

    /**
     * Android has no advertising id of its own without Play services, so this is "".
     */
    public static String getIdfa() {
        return "";
    }
}
