package com.mia.miababy.api;

import com.mia.miababy.module.base.BaseActivity;

/**
 * Stand-in for the QQ sign-in service (an outside service, not rebuilt): there is no QQ app on
 * this machine to log in through, so a login ends the way one the user cancels does.
 */
public final class QQLoginHelper {

    public static void loginWithQQ(BaseActivity activity, QQLoginCallback loginCallback, ThirdPartyLoginCallback authListener) {
        loginCallback.onLoginCancel();
    }
}
