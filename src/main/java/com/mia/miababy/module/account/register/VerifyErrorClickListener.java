/*
 * Button handler for the dialog from showVerifyErrorDialog. When the host is LoginActivity it
 * opens InputVerifyActivity for the stored number, and in every case it closes the dialog.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;

final class VerifyErrorClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String mobile;
    final MYAlertDialog dialog;

    VerifyErrorClickListener(Activity activity, String mobile, MYAlertDialog dialog) {
        this.activity = activity;
        this.mobile = mobile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // For any other host, the only effect is that the dialog closes.
        if (this.activity instanceof LoginActivity) {
            ActivityNavigator.openInputVerify(this.activity, this.mobile);
        }

        this.dialog.cancel();
    }
}
