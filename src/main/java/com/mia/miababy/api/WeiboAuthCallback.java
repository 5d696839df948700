/*
 * Adapts the Weibo SDK authorization listener to the app's AuthCallback. A valid token is saved to
 * SinaTokenPrefs before onSuccess fires. An invalid token or an SDK exception is logged and
 * reported as onFailure, and a cancel is reported as onCancel.
 */
package com.mia.miababy.api;

import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.mia.miababy.preferences.SinaTokenPrefs;

final class WeiboAuthCallback implements WeiboAuthListener {
    final AuthCallback callback;

    WeiboAuthCallback(AuthCallback authCallback) {
        this.callback = authCallback;
    }

    @Override
    public final void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        // Saving must come before onSuccess, because the fallback share flow that success starts
        // uploads with the token read back from SinaTokenPrefs.
        if (accessToken.isSessionValid()) {
            SinaTokenPrefs.saveToken(accessToken);
            this.callback.onSuccess();
            return;
        }
        String code = values.getString("code");
        Log.e("Login", "WeiboAuth object fail, code is:" + code);
        this.callback.onFailure();
    }

    @Override
    public final void onWeiboException(WeiboException error) {
        Log.e("Login", Log.getStackTraceString(error));
        this.callback.onFailure();
    }

    @Override
    public final void onCancel() {
        Log.e("Login", "weibo auth cancel");
        // callback must be non-null for completion and exceptions; a null one is tolerated only
        // here.
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }
}
