/*
 * Handles the result of loading the share card's background bitmap. On success it shows the bitmap
 * in the main image and marks the background ready. If the product image is ready too, it saves
 * the whole view as an image file and passes the path to the listener. On failure it reports
 * onImageFailed instead.
 */
package com.mia.miababy.module.groupon;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.miababy.utils.AppUtils;

final class BackgroundImageCallback implements BitmapLoadCallback {

	final GrouponShareImageView shareView;

	BackgroundImageCallback(GrouponShareImageView shareImageView) {
		this.shareView = shareImageView;
	}

	@Override
	public void onLoadSuccess(Bitmap bitmap) {
		// Tagging the bitmap as xhigh density makes Android scale it as it would for that screen
		// density when it is drawn.
		bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
		shareView.mainImage.setImageBitmap(bitmap);
		shareView.backgroundReady = true;
		if(shareView.backgroundReady && shareView.productReady) {
			String shareImageFile = AppUtils.saveViewAsImageDefault(shareView, 375);
			if(shareView.listener != null) {
				shareView.listener.onShareImageReady(shareImageFile);
			}
		}
	}

	@Override
	public void onLoadFailed() {
		if(shareView.listener != null) {
			shareView.listener.onImageFailed();
		}
	}
}
