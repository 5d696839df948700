/*
 * Opens the share dialog for the support-groupon page, with the platforms from the activity's
 * inviteInfo set by InviteNewCallback. WeChat share clicks are handed to the activity.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

import com.mia.miababy.uiwidget.ShareDialog;

final class SupportGrouponShareListener implements View.OnClickListener {
    final SupportGrouponActivity activity;

    SupportGrouponShareListener(SupportGrouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ShareDialog shareDialog = new ShareDialog(this.activity, this.activity.inviteInfo.getSharePlatforms());
        shareDialog.setOnWechatShareClickListener(this.activity);
        shareDialog.show();
    }
}
