package com.mia.miababy.module.sns.detail;

import com.mia.miababy.module.sns.actcute.ShareImageListener;
import com.mia.miababy.module.sns.actcute.ShareImageView;

/**
 * Hides the progress indicator first, then posts the share or the failure toast through
 * runOnUiThread. Both therefore run on the UI thread, whatever thread reports the result.
 */
final class ShareImageCallback implements ShareImageListener {
	
	private final SubjectDetailActivity activity;
	private final ShareImageView shareImage;
	private final boolean fromCache;
	
	ShareImageCallback(SubjectDetailActivity activity, ShareImageView shareImage, boolean fromCache) {
		this.activity = activity;
		this.shareImage = shareImage;
		this.fromCache = fromCache;
	}

	@Override
	public void onSuccess() {
		activity.dismissProgressLoading();
		activity.runOnUiThread(new ShareImageTask(shareImage, fromCache));
	}

	@Override
	public void onFailure() {
		activity.dismissProgressLoading();
		activity.runOnUiThread(ShareFailedToast.INSTANCE);
	}
}
