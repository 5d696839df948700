/*
 * Opens the red bag detail page for a shared bag, using its share_id and the row's context.
 * bindSendRedBag attaches it only when share_id is not empty.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;

import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class ShareIdClickListener implements View.OnClickListener {
	
	final MyRedBagItemView itemView;
	/**
	 * The record captured at bind time, not the row's current shareInfo field.
	 */
	final MyRedBagShareInfo shareInfo;
	
	ShareIdClickListener(MyRedBagItemView itemView, MyRedBagShareInfo shareInfo) {
		this.itemView = itemView;
		this.shareInfo = shareInfo;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.openRedBagInfo(itemView.context, shareInfo.share_id);
	}
	
}
