/*
 * Handles the reply to the image-code check. Success closes the dialog and tells its listener,
 * which triggers the SMS code request; an alert shows the default message and loads a new image.
 */
package com.mia.miababy.module.account.quicklogin;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class VerifyCodeCallback extends ApiCallback<BaseDTO> {

    final VerifyImageDialog dialog;

    VerifyCodeCallback(VerifyImageDialog verifyImageDialog) {
        this.dialog = verifyImageDialog;
    }

    public final void onError(VolleyError volleyError) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    public final void onStart() { }

    public final void onSuccess(BaseDTO baseDTO) {
        this.dialog.dismiss();
        // The dialog is dismissed before the listener runs.
        this.dialog.listener.onImageVerified();
    }

    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // Passing false disables the image until VerifyImageCallback's onStart enables it again.
        this.dialog.loadVerifyImage(false);
    }
}
