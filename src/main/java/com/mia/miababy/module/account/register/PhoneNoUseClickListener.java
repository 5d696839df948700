/*
 * Confirm handler for the phone-already-used dialog. It closes the dialog and, when the host is
 * LoginActivity, stores the number as that activity's account and switches it to the login page.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class PhoneNoUseClickListener implements DialogInterface.OnClickListener {
    final MYAlertDialog dialog;
    final Activity activity;
    final String mobile;

    PhoneNoUseClickListener(MYAlertDialog dialog, Activity activity, String mobile) {
        this.dialog = dialog;
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.cancel();
        // For any other host, the only effect is that the dialog closes.
        if (this.activity instanceof LoginActivity) {
            ((LoginActivity) this.activity).account = this.mobile;
            ((LoginActivity) this.activity).switchToLoginPage();
        }
    }
}
