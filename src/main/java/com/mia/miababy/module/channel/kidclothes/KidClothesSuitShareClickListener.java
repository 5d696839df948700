/*
 * Opens a ShareDialog when the share view is clicked and registers the activity itself as the
 * WeChat share listener, so the activity must implement that listener interface.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.view.View;

import com.mia.miababy.uiwidget.ShareDialog;

final class KidClothesSuitShareClickListener implements View.OnClickListener {
    final KidClothesSuitDetailActivity activity;

    KidClothesSuitShareClickListener(KidClothesSuitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShareDialog dialog = new ShareDialog(this.activity);
        dialog.setOnWechatShareClickListener(this.activity);
        dialog.show();
    }
}
