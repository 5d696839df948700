/*
 * Handles the reply to the SMS login request. On success it stops the countdown, logs the user in,
 * stores the trimmed mobile as the latest account, broadcasts the login success and opens the
 * default success screen. A 411 alert reopens the code button and moves on to the password-input
 * screen with the entered mobile and code.
 */
package com.mia.miababy.module.account.quicklogin;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

final class LoginCallback extends ApiCallback<UserInfo> {
    private final QuickLoginActivity activity;

    LoginCallback(QuickLoginActivity quickLoginActivity) {
        this.activity = quickLoginActivity;
    }

    @Override
    public void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public void onStart() {
        this.activity.dismissProgressLoading();
    }

    @Override
    public void onSuccess(BaseDTO baseDto) {
        UserInfo userInfo = (UserInfo) baseDto;
        // A null reply leaves the screen as it is, with no login.
        if (userInfo != null) {
            // Passing false only cancels the countdown and leaves the button text and state
            // unchanged.
            this.activity.resetCodeButton(false);
            UserSessionApi.login(userInfo.user);
            // The saved account is what onCreate later uses to prefill the mobile field.
            GenericPrefs.setLatestLoginAccount(this.activity.mobileInput.getContent().trim());
            LoginSuccessReceiver.sendLoginSuccessBroadcast(this.activity, "Login Success");
            ActivityNavigator.openLoginSuccessDefault(this.activity);
        }
    }

    @Override
    public void onAlert(BaseDTO baseDto) {
        super.onAlert(baseDto);
        // The default alert handling runs first, and then a 411 code adds the password step; other
        // codes get only the default handling.
        if (baseDto != null && baseDto.code == 411) {
            this.activity.resetCodeButton(true);
            ActivityNavigator.openInputPassword(this.activity, this.activity.mobileInput.getContent(), this.activity.verifyCodeInput.getContent(), 2);
        }
    }
}
