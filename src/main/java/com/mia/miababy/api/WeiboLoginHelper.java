package com.mia.miababy.api;

import android.content.Intent;
import android.os.Bundle;

import com.mia.miababy.module.base.BaseActivity;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博登录: the authorisation goes through the Weibo SDK's SsoHandler. Reading the user's profile
 * with the token is Weibo's own sign-in service, which is not rebuilt here: that stand-in step
 * reports a failed login.
 */
public final class WeiboLoginHelper {
    private static SsoHandler ssoHandler;

    public static void initSsoHandler(BaseActivity activity) {
        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email");
        ssoHandler = new SsoHandler(activity, authInfo);
    }

    public static void loginWithWeibo(BaseActivity activity, QQLoginCallback loginCallback, ThirdPartyLoginCallback authListener) {
        ssoHandler.authorize(new WeiboLoginListener(loginCallback, authListener));
    }

    /**
     * Hands the Weibo login screen's result to the SDK.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    static final class WeiboLoginListener implements WeiboAuthListener {
        final QQLoginCallback loginCallback;
        final ThirdPartyLoginCallback authListener;

        WeiboLoginListener(QQLoginCallback loginCallback, ThirdPartyLoginCallback authListener) {
            this.loginCallback = loginCallback;
            this.authListener = authListener;
        }

        @Override
        public void onComplete(Bundle values) {
            if (!Oauth2AccessToken.parseAccessToken(values).isSessionValid()) {
                loginCallback.onLoginFailure();
                return;
            }
            loginCallback.onLoginSuccess();
            // Stand-in for reading the profile from Weibo's sign-in service.
            authListener.onLoginFailed();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            loginCallback.onLoginFailure();
        }

        @Override
        public void onCancel() {
            loginCallback.onLoginCancel();
        }
    }
}
