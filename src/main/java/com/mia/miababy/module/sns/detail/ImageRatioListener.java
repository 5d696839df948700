/*
 * Sizes the activity's coverImage to the loaded picture's shape once the final image is set, using
 * width divided by height, so a 1080×720 bitmap gives 1.5. Image info that is not a
 * CloseableStaticBitmap, or carries no bitmap, leaves the ratio unchanged.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;

import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.mia.commons.image.ImageLoadListener;

final class ImageRatioListener extends ImageLoadListener {
	ImageRatioListener(SubjectDetailActivity subjectDetailActivity) {
        this.activity = subjectDetailActivity;
	}

	final SubjectDetailActivity activity;

	@Override
	public final void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
		CloseableStaticBitmap closeableBitmap = imageInfo instanceof CloseableStaticBitmap ? (CloseableStaticBitmap)imageInfo : null;
		if(closeableBitmap != null){
			Bitmap imageBitmap = closeableBitmap.getUnderlyingBitmap();
			if (imageBitmap != null)  {
				activity.coverImage.setAspectRatio((float) imageBitmap.getWidth() / (float)imageBitmap.getHeight());
			}
		}
	}
}
