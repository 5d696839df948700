package com.mia.miababy.preferences;

import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * The Weibo access token from the last authorize, kept as JSON.
 */
@PrefName(name = "sina_token")
public final class SinaTokenPrefs extends BasePrefs {

    private static final String TOKEN_JSON = "token_json";

    public static void saveToken(Oauth2AccessToken token) {
        getEditor().putString(TOKEN_JSON, new Gson().toJson(token)).commit();
    }

    /**
     * The saved token, or null when none was saved.
     */
    public static Oauth2AccessToken getToken() {
        String jsonStr = getPrefs().getString(TOKEN_JSON, null);
        return jsonStr == null ? null : new Gson().fromJson(jsonStr, Oauth2AccessToken.class);
    }

    /**
     * True while a saved token has not expired.
     */
    public static boolean isTokenValid() {
        Oauth2AccessToken token = getToken();
        return token != null && token.isSessionValid();
    }

    public static void clearAll() {
        clear();
    }
}
