/*
 * Handles the reply to the verification-code request that RegisterFragment sends when next is
 * tapped. On success it shows the dialog from showVerifyErrorDialog with the entered number.
 * Server alerts with codes 424 and 425 open dialogs, and any other code shows its alert text as a
 * toast.
 */
package com.mia.miababy.module.account.register;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

/** 手机帐号验证 */
final class PhoneCheckCallback extends ApiCallback<BaseDTO> {
    final RegisterFragment fragment;

    PhoneCheckCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // When the host is LoginActivity, this dialog's button opens InputVerifyActivity with the
        // number.
        RegisterDialogs.showVerifyErrorDialog(fragment.activity, fragment.phoneInput.getContent());
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO == null) {
            return;
        }

        switch (baseDTO.code) {
            case 424: // 已经注册过了
                RegisterDialogs.showPhoneNoUseDialog(fragment.activity, fragment.phoneInput.getContent());
                break;
            case 425: // 您已经尝试了5次了
                // Action 0 keeps the phone screen open after the dialog closes.
                RegisterDialogs.showOutFiveDialog(fragment.activity, 0);
                break;
            default:
                AppUtils.showToast(baseDTO.alert);
        }
    }

    @Override
    public final void onStart() {
        // Reverses the state set in RegisterFragment.onClick: next becomes clickable again and the
        // loading indicator is dismissed.
        fragment.nextButton.setClickable(true);
        if (fragment.activity != null) {
            ((BaseActivity) fragment.activity).dismissProgressLoading();
        }
    }
}
