/*
 * Reports the authorization stage of a Weibo or QQ login, as the loginCallback that ThreeLoginView
 * passes to both helpers. Cancel and failure show toasts, and success shows a progress dialog
 * while the app-side login goes on.
 */
package com.mia.miababy.module.account.login;

import com.mia.miababy.api.QQLoginCallback;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class ThreeLoginStateCallback implements QQLoginCallback {
    final ThreeLoginView view;

    ThreeLoginStateCallback(ThreeLoginView view) {
        this.view = view;
    }

    @Override
    public final void onLoginCancel() {
        AppUtils.showToastRes(R.string.authorizationcancel);
    }

    @Override
    public final void onLoginFailure() {
        AppUtils.showToastRes(R.string.authorizationfailed);
    }

    @Override
    public final void onLoginSuccess() {
        ((BaseActivity) this.view.getContext()).showProgressLoading(view.getContext().getString(R.string.logining));
    }

}
