/*
 * Holds the signed-in user in a static field. The field is restored from UserPrefs when the class
 * is first loaded, replaced on login and cleared on logout. Login and logout keep UserPrefs and
 * the analytics user id in step with it, and the getters read it to answer login, membership and
 * session questions.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.log.CrashReportUserUpdater;

public final class UserSessionApi extends BaseApi {

    private static MYUser currentUser;

    static {
        MYUser prefsUser = UserPrefs.getUser();
        if (prefsUser != null) {
            currentUser = DataCache.cacheData(prefsUser);
        }
    }

    public static void login(MYUser user) {
        // A replacement user that has no auth_session takes over the current user's session, so it
        // is not lost.
        if (currentUser != null && currentUser.auth_session != null
                && user != null && user.auth_session == null) {
            user.auth_session = currentUser.auth_session;
        }

        currentUser = DataCache.cacheData(user);
        UserPrefs.saveUser(user);

        // user analytics
        AnalyticsTracker.setUserId(user.getId());
        // 日志工具模块上报处理
        CrashReportUserUpdater.update();
    }

    public static void logout() {
        currentUser = null;
        UserPrefs.clearUser();
        AnalyticsTracker.clearUserId();
    }

    public static boolean isCurrentUser(String userId) {
        return TextUtils.equals(userId, getCurrentUserId());
    }

    public static boolean isLoggedIn() {
        return currentUser != null;
    }

    public static boolean isPlusMember() {
        return currentUser != null && currentUser.isPlusUser();
    }

    public static boolean shouldShowPlusTutor() {
        return isPlusMember() && currentUser.user_plus_info.isShowTutor();
    }

    public static void notifyUserChanged() {
        // Details are fetched only while logged in; UserInfoCallback handles the result.
        if (isLoggedIn()) {
            UserProfileApi.getUserDetail(new UserInfoCallback());
        }
    }

    public static MYUser getCurrentUser() {
        return currentUser;
    }

    public static MYUser getLoggedInUser() {
        return currentUser;
    }

    public static String getCurrentUserId() {
        return currentUser != null ? currentUser.id : null;
    }

    /**
     * Returns an empty string instead of null when nobody is logged in, unlike getCurrentUserId.
     */
    public static String getAuthSession() {
        return currentUser != null ? currentUser.auth_session : "";
    }

}
