package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityNavigator;

/**
 * After the password has been reset, returns to the login page and closes this screen.
 */
final class ReloginClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ReloginClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityNavigator.openLoginPage(this.activity);
        this.activity.finish();
    }
}
