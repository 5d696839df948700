package com.mia.miababy.module.account.edit;

import android.content.DialogInterface;

import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;

/**
 * After a password change the old session is cleared and the login page opens for the new
 * password.
 */
final class ReloginClickListener implements DialogInterface.OnClickListener {
    final ModifyPasswordActivity activity;
    final MYAlertDialog dialog;
    ReloginClickListener(ModifyPasswordActivity activity, MYAlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingActivity.clearSessionData();
        this.dialog.dismiss();
        ActivityNavigator.openLoginPage(this.activity);
        this.activity.finish();
    }
}
