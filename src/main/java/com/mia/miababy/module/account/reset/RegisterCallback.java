/*
 * Handles the register reply for InputPasswordActivity. On success it logs the user in, remembers
 * the mobile number as the last login account, broadcasts a login success and opens the login
 * success page. Alerts are sorted by their code, and onStart restores the next button and removes
 * the loading indicator.
 */
package com.mia.miababy.module.account.reset;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RegisterDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.RegisterInfo;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class RegisterCallback extends ApiCallback<RegisterDto> {
    final InputPasswordActivity activity;

    RegisterCallback(InputPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        EventTracker.onEventRegisterSuccess();
        RegisterInfo content = ((RegisterDto) baseDTO).content;
        if (content != null) {
            // The session is set only when the reply carries content. The prefs, broadcast and
            // navigation still run without it, and the success page then gets null.
            UserSessionApi.login(content.user_info);
        }
        GenericPrefs.setLatestLoginAccount(this.activity.mobile);
        LoginSuccessReceiver.sendLoginSuccessBroadcast(this.activity, "Reset password");
        ActivityNavigator.openLoginSuccessPage(this.activity, content);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            // 424 opens the phone dialog in place of the alert text, 418 shows the alert text and
            // closes the password screen, and any other code shows just the alert text. A null DTO
            // does nothing.
            if (baseDTO.code == 424) {
                RegisterDialogs.showPhoneNoUseDialog(this.activity, null);
            } else if (baseDTO.code == 418) {
                AppUtils.showToast(baseDTO.alert);
                this.activity.finish();
            } else {
                AppUtils.showToast(baseDTO.alert);
            }
        }
    }

    @Override
    public final void onStart() {
        this.activity.nextButton.setClickable(true);
        this.activity.dismissProgressLoading();
    }
}
