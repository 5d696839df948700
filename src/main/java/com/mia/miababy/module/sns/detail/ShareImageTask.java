package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.module.sns.actcute.ShareImageView;
import com.mia.miababy.utils.AppUtils;

/**
 * Renders the share view into a new unique .jpg file and shares the returned path. toTimeline is
 * passed through unchanged.
 */
final class ShareImageTask implements Runnable {
	private final ShareImageView shareImage;
	private final boolean toTimeline;
	
	ShareImageTask(ShareImageView shareImage, boolean toTimeline) {
		this.shareImage = shareImage;
		this.toTimeline = toTimeline;
	}

	@Override
	public final void run() {
        String imgPath = AppUtils.saveViewAsJpeg(shareImage, 375, StorageUtils.createUniqueFile(".jpg"));
        WeixinShareUtils.shareImageFile(imgPath, null, toTimeline);
	}
}
