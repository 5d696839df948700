package com.mia.miababy.api;

import com.mia.miababy.application.AppInitializer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 微信登录: the authorisation request goes to the WeChat app through its SDK, whose answer comes
 * back to WXEntryActivity. Exchanging the code for a token and profile is WeChat's own sign-in
 * service, which is not rebuilt here: that stand-in step reports a failed login.
 */
public final class WeixinLoginApi {

    /**
     * Registers the app with WeChat.
     */
    public static void initApi() {
        AppInitializer.getWxApi();
    }

    public static void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        AppInitializer.getWxApi().sendReq(req);
    }

    /**
     * Stand-in for the exchange with WeChat's sign-in service: reports failure.
     */
    public static void fetchAccessToken(String code, ThirdPartyLoginCallback callback) {
        callback.onLoginFailed();
    }
}
