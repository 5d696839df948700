/*
 * Click handler for the next button on the account screen. A non-blank account is stored on
 * ResetPasswordActivity and posted as "name" to the reset-password lookup, and the
 * ResetPasswordMethod reply goes to ResetPasswordCallback. A blank account shows a toast instead.
 */
package com.mia.miababy.module.account.reset;

import android.view.View;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.ResetPasswordMethod;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

final class NextClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    NextClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Blankness is tested on the trimmed text, but the untrimmed text is what gets stored and
        // sent, so " abc " goes out with its spaces.
        if (this.activity.accountInput.getContent().trim().length() > 0) {
            this.activity.account = this.activity.accountInput.getContent();
            this.activity.showProgressLoading();
            String account = this.activity.account;
            ResetPasswordCallback callback = new ResetPasswordCallback(this.activity);
            HashMap<String, Object> params = new HashMap<>();
            if (account != null) {
                params.put("name", account);
            }
            UserApi.requestWithParams("/account/resetPassword", ResetPasswordMethod.class, callback, params);
            return;
        }
        AppUtils.showToastRes(R.string.account_no);
    }
}
