/*
 * Handles the reply to the checkVerifyCode request from InputVerifyActivity. On success it opens
 * the password screen with the activity's mobile, the code now in the input and the value 1. Codes
 * 424 and 425 open dialogs, and any other code shows its alert text as a toast.
 */
package com.mia.miababy.module.account.register;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

final class VerifyCodeCallback extends ApiCallback<BaseDTO> {

    final InputVerifyActivity activity;

    VerifyCodeCallback(InputVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // The code is read from the input when the reply arrives, not taken from the request
        // params.
        ActivityNavigator.openInputPassword(this.activity, this.activity.mobile, this.activity.verifyCodeInput.getContent(), 1);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO == null) {
            return;
        }

        switch (baseDTO.code) {
            case 424: //该号码已经注册过了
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
        // Makes next clickable again after InputVerifyActivity.onClick blocked it, and dismisses
        // the loading indicator shown there.
        this.activity.nextButton.setClickable(true);
        this.activity.dismissProgressLoading();
    }
}
