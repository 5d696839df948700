/*
 * Share button handler on the day header; it opens a ShareDialog whose moments or chat choice
 * ShareDialogListener turns into an image share.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.view.View;

import com.mia.miababy.uiwidget.ShareDialog;

final class ShareClickListener implements View.OnClickListener {
	
	final YuerGrowthRecordActivity activity;
	
	ShareClickListener(YuerGrowthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ShareDialog shareDialog = new ShareDialog(activity);
		shareDialog.setOnWechatShareClickListener(new ShareDialogListener(activity));
		shareDialog.show();
	}

}
