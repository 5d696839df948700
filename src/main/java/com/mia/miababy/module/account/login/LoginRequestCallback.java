/*
 * Handles the reply to the /account/login/ request sent by LoginFragment. onStart makes the login
 * button clickable and hides the progress that was shown before the request. Alert codes 405 to
 * 408 show a dialog, and 407 also clears the password and reveals the verification-code row. Other
 * alert codes show a toast, and success hands the returned user to LoginFragment.completeLogin.
 */
package com.mia.miababy.module.account.login;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class LoginRequestCallback extends ApiCallback<UserInfo> {

    final LoginFragment fragment;

    LoginRequestCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onAlert(BaseDTO info) {
        int code = info.code;
        // These four codes, 405 to 408, get a dialog carrying the server's alert text; any other
        // code gets a toast.
        if (406 == code || 408 == code || 405 == code || 407 == code) {
            // After 407 the user must retype the password and can enter a code, which onClick then
            // sends as verify_code.
            if(407 == code){
                fragment.passwordEdit.setText("");
                fragment.verifyCodeInput.setVisibility(View.VISIBLE);
                fragment.verifyCodeLine.setVisibility(View.VISIBLE);
                fragment.verifyCodeButton.setVisibility(View.VISIBLE);
            }
            RegisterDialogs.showAlertDialog(fragment.getActivity(), this.fragment.getString(R.string.tips), info.alert);
        } else
            AppUtils.showToast(info.alert);
    }

    @Override
    public final void onSuccess(BaseDTO dataInfo) {
        UserInfo info = (UserInfo) dataInfo;
        // A null result is ignored, with no message and no login.
        if (info != null) {
            LoginFragment.completeLogin(this.fragment, info.user);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        // The button becomes clickable whatever the fields hold; the next text change applies the
        // usual rule again.
        fragment.loginButton.setClickable(true);

        if (fragment.hostActivity != null) {
            ((BaseActivity) fragment.hostActivity).dismissProgressLoading();
        }
    }
}
