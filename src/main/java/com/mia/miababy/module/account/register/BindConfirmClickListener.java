/*
 * Handles the confirm button of the dialog built by RegisterDialogs.showBindDialog, which passes
 * in the dialog itself, the host activity, the third-party login parameters and the mobile number.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;

final class BindConfirmClickListener implements DialogInterface.OnClickListener {
    final MYAlertDialog dialog;
    final Activity activity;
    final ThreeLoginParameters parameters;
    final String mobileNumber;

    BindConfirmClickListener(MYAlertDialog dialog, Activity activity, ThreeLoginParameters parameters, String mobileNumber) {
        this.dialog = dialog;
        this.activity = activity;
        this.parameters = parameters;
        this.mobileNumber = mobileNumber;
    }

    /**
     * Closes the dialog and opens the old-account bind screen with the same parameters and number.
     * It then finishes the host, which takes it off the back stack, so leaving the bind screen
     * does not return here.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.cancel();
        ActivityNavigator.openBindOldAccount(this.activity, this.parameters, this.mobileNumber);
        this.activity.finish();
    }
}
