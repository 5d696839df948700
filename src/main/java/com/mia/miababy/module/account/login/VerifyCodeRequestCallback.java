/*
 * Handles the reply to the send-code request made from LoginFragment. onStart dismisses the
 * progress that was shown before the request, and a network error shows a toast. Success shows a
 * dialog with the mobile number, changes the code field's hint and starts the 60-second resend
 * countdown.
 */
package com.mia.miababy.module.account.login;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class VerifyCodeRequestCallback extends ApiCallback<BaseDTO> {
    final LoginFragment fragment;

    VerifyCodeRequestCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO dataInfo) {
        // The number shown is read again from the account field at reply time.
        RegisterDialogs.showVerifyTipDialog(fragment.getActivity(), fragment.userNumberInput.getContent());

        this.fragment.verifyCodeInput.setHideText(R.string.input_verifycode);
        // The countdown disables the button, so no further code can be requested until it ends.
        LoginFragment.startVerifyCountDown(this.fragment);
    }


    @Override
    public final void onStart() {
        ((BaseActivity) fragment.hostActivity).dismissProgressLoading();
    }
}
