/*
 * Handles the reply to a resend request from InputVerifyActivity. Success does nothing further,
 * since the countdown was already restarted before the request. Codes 424 and 425 open dialogs,
 * and any other code shows its alert text as a toast.
 */
package com.mia.miababy.module.account.register;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class SendCodeCallback extends ApiCallback<BaseDTO> {
    final InputVerifyActivity activity;

    SendCodeCallback(InputVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {

    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO == null) {
            return;
        }

        switch (baseDTO.code) {
            case 424: //该号码已经注册过了
                // Passes null as the number, so the dialog's listener has no number to pass on.
                RegisterDialogs.showPhoneNoUseDialog(this.activity, null);
                break;
            case 425: //您已经尝试了5次了
                // Action 1 finishes InputVerifyActivity when the dialog's button is pressed.
                RegisterDialogs.showOutFiveDialog(this.activity, 1);
                break;
            default:
                AppUtils.showToast(baseDTO.alert);
        }
    }

    @Override
    public final void onStart() {
        // Dismisses the loading indicator shown by the resend branch of onClick.
        this.activity.dismissProgressLoading();
    }
}
