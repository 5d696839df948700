/*
 * Resizes a category banner to fit its loaded image. When the final image arrives with a positive
 * width, the banner's aspect ratio becomes image width over height. If that ratio is below 2.0 and
 * displayModel is false, it is raised to 2.0.
 */
package com.mia.miababy.module.category;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.ImageInfo;
import com.mia.commons.image.ImageLoadListener;

/**
 * 分类首页banner高度适应监听器
 */
final class BannerAspectRatioListener extends ImageLoadListener {

	final CategoryBannerForListView categoryBanner;
	
	BannerAspectRatioListener(CategoryBannerForListView categoryBanner) {
		this.categoryBanner = categoryBanner;
	}
	
	@Override
	public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
		ImageInfo info = (ImageInfo) imageInfo;
		super.onFinalImageSet(id, info, animatable);
		if (info != null && info.getWidth() > 0) {
			float ratio = ((float)info.getWidth()) / ((float)info.getHeight());
			// Example: a 600x400 image gives 1.5, which becomes 2.0 unless displayModel is set; a
			// 900x300 image keeps 3.0.
			if (ratio < 2.0f && !categoryBanner.displayModel) {
				ratio = 2.0f;
			}
			categoryBanner.banner.setAspectRatio(ratio);
		}
	}

}
