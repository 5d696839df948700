package com.mia.miababy.preferences;

import android.text.TextUtils;

import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.JsonUtils;

/**
 * 用于保存用户信息的Prefs
 */
@PrefName(name = "current_user")
public final class UserPrefs extends BasePrefs {

    private static final String USER_JSON = "user_json";

    public static MYUser getUser() {
        String jsonStr = getPrefs().getString(USER_JSON, null);
        // Missing or empty JSON means no saved user and returns null.
        return TextUtils.isEmpty(jsonStr) ? null : JsonUtils.fromJson3(jsonStr, MYUser.class);
    }

    public static void saveUser(MYUser currentUser) {
        String jsonStr = JsonUtils.toJson3(currentUser);
        getEditor().putString(USER_JSON, jsonStr).commit();
    }

    public static void clearUser() {
        // Clears the whole current_user file. apply writes asynchronously.
        getEditor().clear().apply();
    }


}
