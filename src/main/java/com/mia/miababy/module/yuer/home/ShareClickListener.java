/*
 * Title bar share handler. Each click builds and shows a new ShareDialog, whose WeChat choices are
 * handled by ShareDialogListener.
 */
package com.mia.miababy.module.yuer.home;

import android.view.View;

import com.mia.miababy.uiwidget.ShareDialog;

final class ShareClickListener implements View.OnClickListener {
    final GrowthCycleStandardActivity activity;

    ShareClickListener(GrowthCycleStandardActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {
        new ShareDialog(this.activity).setOnWechatShareClickListener(new ShareDialogListener(this)).show();
    }
}
