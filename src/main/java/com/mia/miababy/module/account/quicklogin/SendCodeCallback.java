/*
 * Handles the reply to a verification-code request. On success it shows the sent-code tip,
 * disables the code button, marks codeSending and starts the shared countdown. Alerts may open an
 * image check or a single-button dialog instead of the default alert.
 */
package com.mia.miababy.module.account.quicklogin;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.shopping.checkout.CheckoutDialogs;
import com.mia.miababy.utils.AppUtils;

final class SendCodeCallback extends ApiCallback<BaseDTO> {

    final QuickLoginActivity activity;

    SendCodeCallback(QuickLoginActivity activity) {
        this.activity = activity;
    }

    public final void onError(VolleyError volleyError) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    public final void onStart() {
        this.activity.dismissProgressLoading();
    }

    public void onSuccess(BaseDTO baseDTO) {
        RegisterDialogs.showVerifyTipDialog(this.activity, this.activity.mobileInput.getContent());
        this.activity.verifyCodeInput.setHideText(R.string.input_verifycode);
        this.activity.verifyCodeInput.requestFocus();
        this.activity.codeButton.setEnabled(false);
        this.activity.codeButton.setBackgroundResource(R.drawable.bg_bind_account_verifycode);
        // Setting codeSending before the countdown stops text changes from re-enabling the button
        // during the wait.
        this.activity.codeSending = true;
        // The timer is created once and reused; CodeCountDownTimer.start restarts it from 60
        // seconds on later sends.
        if (this.activity.countDownTimer == null) {
            this.activity.countDownTimer = new CodeCountDownTimer(this.activity);
        }
        this.activity.countDownTimer.start();
    }

    public void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            boolean isAlert = false;
            // 412 opens the image check; the activity acts as both the dialog's context and its
            // VerifyListener, so a passed check calls requestVerifyCode again.
            if (baseDTO.code == 412) {
                isAlert = true;
                // The mobile is set before show so the dialog's onCreate can load the image.
                VerifyImageDialog dialog = new VerifyImageDialog(this.activity, this.activity);
                dialog.setMobile(this.activity.mobileInput.getContent());
                dialog.show();
            } else if (baseDTO.code == 416 && !TextUtils.isEmpty(baseDTO.alert)) {
                isAlert = true;
                CheckoutDialogs.showSingleButtonDialog(baseDTO.alert, false, true, this.activity);
            }
            // Any other code, or 416 without text, falls back to the default alert handling; a
            // null reply is ignored.
            if (!isAlert) {
                super.onAlert(baseDTO);
            }
        }
    }
}
