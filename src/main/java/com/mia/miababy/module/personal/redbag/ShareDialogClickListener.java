/*
 * Opens a share dialog that offers the weixin and friends platforms, with the row view registered
 * as its share listener. The dialog then calls back onShareToWechatClick or onShareToMomentsClick
 * on that row.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;

import com.mia.miababy.model.MYShareContent.SharePlatform;
import com.mia.miababy.uiwidget.ShareDialog;

final class ShareDialogClickListener implements View.OnClickListener {
	
	final MyRedBagItemView itemView;
	
	ShareDialogClickListener(MyRedBagItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View v) {
		ShareDialog dialog = new ShareDialog(itemView.context, SharePlatform.weixin, SharePlatform.friends);
		dialog.setOnWechatShareClickListener(itemView);
		dialog.show();
	}

}
