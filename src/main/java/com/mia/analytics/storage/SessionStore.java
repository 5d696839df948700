/*
 * Static accessors over the "mia_analytics" SharedPreferences file. It holds the session id,
 * launch time, page counter, user id, last pause time and last seen app version. Every call reads
 * the preferences through AnalyticsTracker's context, so that context must be available. Writes
 * use commit, except the pause time, which uses apply.
 */
package com.mia.analytics.storage;

import android.content.SharedPreferences;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.analytics.utils.DeviceInfo;

public final class SessionStore {
    public static void setSessionId(String sessionId) {
        getEditor().putString("session_id", sessionId).commit();
    }

    public static String getSessionId() {
        return getPrefs().getString("session_id", null);
    }

    public static void setLaunchTime(long launchTime) {
        getEditor().putLong("launch_time", launchTime).commit();
    }

    public static long getLaunchTime() {
        return getPrefs().getLong("launch_time", 0);
    }

    /**
     * Returns the stored value and then saves it plus one, so the first call gives 0 and the next
     * gives 1.
     */
    public static long nextPageNumber() {
        long pageNum = getPrefs().getLong("page_number", 0);
        getEditor().putLong("page_number", pageNum + 1).commit();
        return pageNum;
    }

    public static void clearPageNumber() {
        // After removal, the next nextPageNumber call starts again at 0.
        getEditor().remove("page_number").commit();
    }

    public static void setUserId(String userId) {
        getEditor().putString("user_id", userId).commit();
    }

    public static void clearUserId() {
        getEditor().remove("user_id").commit();
    }

    public static String getUserId() {
        return getPrefs().getString("user_id", null);
    }

    public static void setLastPauseTime(long pauseTime) {
        // apply writes in the background, unlike the commit calls elsewhere.
        getEditor().putLong("last_pause_time", pauseTime).apply();
    }

    public static long getLastPauseTime() {
        return getPrefs().getLong("last_pause_time", 0);
    }

    /**
     * Returns true only when a version was stored before and it differs from the current one. On
     * the first run nothing is stored, so it returns false. The current version is always saved:
     * stored "1.2" with current "1.3" gives true, and a second call then gives false.
     */
    public static boolean checkAndUpdateAppVersion() {
        String savedVersion = getPrefs().getString("app_version", null);
        String currentVersion = DeviceInfo.getAppVersion();
        boolean shouldUp = false;
        if (savedVersion != null && !savedVersion.equals(currentVersion)) {
            shouldUp = true;
        }
        getEditor().putString("app_version", currentVersion).commit();
        return shouldUp;
    }

    private static SharedPreferences getPrefs() {
        // Mode 0 is MODE_PRIVATE.
        return AnalyticsTracker.getContext().getSharedPreferences("mia_analytics", 0);
    }

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }
}
