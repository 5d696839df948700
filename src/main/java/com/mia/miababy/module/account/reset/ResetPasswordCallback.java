/*
 * Routes the reply of the reset-password lookup. onStart dismisses the loading indicator, and a
 * network error shows a toast. A reply with content opens the next screen.
 */
package com.mia.miababy.module.account.reset;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ResetPasswordMethod;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ResetMethods;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

final class ResetPasswordCallback extends ApiCallback<ResetPasswordMethod> {
    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        if (baseDTO != null) {
            ResetMethods content = ((ResetPasswordMethod) baseDTO).content;
            // A null DTO or null content opens nothing.
            if (content == null) {
                return;
            }
            // The typed account picks the route. If it equals content.mobile, the SMS screen opens
            // with a null e-mail. If it equals content.email, the same screen opens with the
            // account as the e-mail. Otherwise the list of methods opens. Example: typing the
            // e-mail while a mobile is also on file fails the mobile test and takes the e-mail
            // route.
            if (TextUtils.isEmpty(content.mobile) || !this.activity.account.equals(content.mobile.toString())) {
                if (TextUtils.isEmpty(content.email) || !this.activity.account.equals(content.email)) {
                    ActivityNavigator.openResetPasswordMethods(this.activity, content);
                } else {
                    ActivityNavigator.openResetPasswordMobileEmail(this.activity, content, this.activity.account);
                }
            } else {
                ActivityNavigator.openResetPasswordMobileEmail(this.activity, content, null);
            }
        }
    }
}
