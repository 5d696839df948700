/*
 * Ends a failed third-party login by hiding the progress loading on the owner view's activity and
 * showing the login-failed toast.
 */
package com.mia.miababy.module.account.login;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class LoginFailRunnable implements Runnable {
    private final ThirdPartyAuthListener owner;

    LoginFailRunnable(ThirdPartyAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((BaseActivity) this.owner.view.getContext()).dismissProgressLoading();
        AppUtils.showToastRes(R.string.loginfair);
    }
}
