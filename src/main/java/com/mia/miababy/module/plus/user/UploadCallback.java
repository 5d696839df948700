/*
 * Receives the QR image upload result and closes the progress dialog first. On success it stores
 * the returned url and continues to the info submit; on failure it only shows a toast.
 */
package com.mia.miababy.module.plus.user;

import com.mia.miababy.api.ImageUploaderCallback;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class UploadCallback implements ImageUploaderCallback {
	final WeChatQRCodeUpLoadActivity activity;
	UploadCallback(WeChatQRCodeUpLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploadResult(String url ,boolean isSuccessed) {
		this.activity.progressDialog.dismiss();
		if(isSuccessed) {
			this.activity.qrCodeUrl = url;
			this.activity.submitWechatInfo();
		} else {
			AppUtils.showToastRes(R.string.sns_reputation_upload_failed);
		}
	}
}
