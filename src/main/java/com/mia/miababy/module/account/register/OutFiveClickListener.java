/*
 * Button handler for the dialog from RegisterDialogs.showOutFiveDialog: action 1 also finishes the
 * host activity, and any other value only closes the dialog.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class OutFiveClickListener implements DialogInterface.OnClickListener {
    final int action;
    final Activity activity;
    final MYAlertDialog dialog;

    OutFiveClickListener(int action, Activity activity, MYAlertDialog dialog) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // VerifyCodeCallback and SendCodeCallback pass 1, which leaves the code screen.
        // PhoneCheckCallback passes 0, which keeps the phone screen open.
        if (action == 1) {
            activity.finish();
        }

        this.dialog.cancel();
    }
}
