/*
 * Receives the outcome of preparing a share image. Both paths first hide the progress loading. On
 * success, ShareImageTask renders and shares the image; on failure, ShareFailedToast is shown.
 * Either one runs through runOnUiThread, which runs it at once on the UI thread or posts it there.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.module.sns.actcute.ShareImageListener;
import com.mia.miababy.module.sns.actcute.ShareImageView;

final class ShareImageCallback implements ShareImageListener {
	
	private final SubjectDetailActivity activity;
	private final ShareImageView shareImage;
	private final boolean toTimeline;
	
	ShareImageCallback(SubjectDetailActivity activity, ShareImageView shareImage, boolean toTimeline) {
		this.activity = activity;
		this.shareImage = shareImage;
		this.toTimeline = toTimeline;
	}

	@Override
	public void onSuccess() {
		activity.dismissProgressLoading();
		activity.runOnUiThread(new ShareImageTask(shareImage, toTimeline));
	}

	@Override
	public void onFailure() {
		activity.dismissProgressLoading();
		activity.runOnUiThread(ShareFailedToast.INSTANCE);
	}
}
