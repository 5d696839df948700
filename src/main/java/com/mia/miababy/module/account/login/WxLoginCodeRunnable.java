/*
 * Runs off the main thread to exchange a WeiXin login code for an access token, reporting the
 * result to the receiver view's authListener.
 */
package com.mia.miababy.module.account.login;

import com.mia.miababy.api.WeixinLoginApi;

final class WxLoginCodeRunnable implements Runnable {
    final String code;
    final WxLoginReceiver receiver;

    WxLoginCodeRunnable(WxLoginReceiver wxLoginReceiver, String code) {
        this.receiver = wxLoginReceiver;
        this.code = code;
    }

    @Override
    public final void run() {
        WeixinLoginApi.fetchAccessToken(this.code, this.receiver.view.authListener);
    }
}
