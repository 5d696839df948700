/*
 * Dialog button handler on the password screen that signs the user out. It clears the stored
 * session, closes the dialog, opens the home screen on tab 4 and finishes the password screen.
 */
package com.mia.miababy.module.account.edit;

import android.content.Context;
import android.content.DialogInterface;

import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;

final class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    final ModifyPasswordActivity activity;
    final MYAlertDialog dialog;
    LogoutDialogClickListener(ModifyPasswordActivity activity, MYAlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        SettingActivity.clearSessionData();
        // Dismisses the dialog stored at construction, not the one passed to onClick.
        this.dialog.dismiss();
        ActivityNavigator.openHomeTab(this.activity, 4);
        this.activity.finish();
    }
}
