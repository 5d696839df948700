/*
 * Shows the share-failed toast; ShareImageCallback posts the single shared instance when preparing
 * a share image fails.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ShareFailedToast implements Runnable {
	
	static final Runnable INSTANCE = new ShareFailedToast();
	
	private ShareFailedToast() {}

	@Override
	public final void run() {
		AppUtils.showToastRes(R.string.sns_card_share_failed);
	}
}
