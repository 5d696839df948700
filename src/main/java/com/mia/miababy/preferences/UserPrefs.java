/*
 * Keeps the signed-in user as JSON, plus the login name, the token from setRongCloudToken, the
 * order counts and the product plus tip flag, all in the "current_user" file. clearUser wipes
 * every one of these together.
 */
package com.mia.miababy.preferences;

import android.text.TextUtils;

import com.mia.miababy.model.MYOrderCount;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.JsonUtils;

/**
 * 用于保存用户信息的Prefs
 */
@PrefName(name = "current_user")
public final class UserPrefs extends BasePrefs {

    private static final String USER_JSON = "user_json";
    private static final String LOGIN_NAME = "login_name";
    private static final String RONG_CLOUD_TOKEN = "rong_cloud_token";
    private static final String ORDER_COUNT_JSON = "order_count_json";
    private static final String PRODUCT_PLUS_TIP = "product_plus_tip";

    public static MYUser getUser() {
        String jsonStr = getPrefs().getString(USER_JSON, null);
        // A missing or empty value gives null, not an empty user.
        return TextUtils.isEmpty(jsonStr) ? null : JsonUtils.fromJson(jsonStr, MYUser.class);
    }

    public static void saveUser(MYUser currentUser) {
        String jsonStr = JsonUtils.toJson(currentUser);
        // commit writes synchronously, so the user is on disk once this returns.
        getEditor().putString(USER_JSON, jsonStr).commit();
    }

    public static void clearUser() {
        // clear removes every key in the file, not just the user: the login name, token and order
        // count read null again, and the plus tip shows again. apply writes in the background.
        getEditor().clear().apply();
    }

    /**
     * The account name as typed at the last login or registration.
     */
    public static void setLoginName(String loginName) {
        getEditor().putString(LOGIN_NAME, loginName).commit();
    }

    public static String getLoginName() {
        return getPrefs().getString(LOGIN_NAME, null);
    }

    public static void setRongCloudToken(String token) {
        getEditor().putString(RONG_CLOUD_TOKEN, token).commit();
    }

    public static String getRongCloudToken() {
        return getPrefs().getString(RONG_CLOUD_TOKEN, null);
    }

    public static void saveOrderCount(MYOrderCount orderCount) {
        getEditor().putString(ORDER_COUNT_JSON, JsonUtils.toJson(orderCount)).commit();
    }

    /**
     * The last saved count, or null when none was saved.
     */
    public static MYOrderCount getOrderCount() {
        return JsonUtils.fromJson(getPrefs().getString(ORDER_COUNT_JSON, null), MYOrderCount.class);
    }

    /**
     * The plus member tip on product rates shows until hideProductPlusTip.
     */
    public static boolean shouldShowProductPlusTip() {
        return getPrefs().getBoolean(PRODUCT_PLUS_TIP, true);
    }

    public static void hideProductPlusTip() {
        getEditor().putBoolean(PRODUCT_PLUS_TIP, false).commit();
    }
}
