/*
 * Resizes the fragment's top image view to match the proportions of the image once the final image
 * is set.
 */
package com.mia.miababy.module.shop.cshop;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.ImageInfo;
import com.mia.commons.image.ImageLoadListener;

final class CShopImageListener extends ImageLoadListener {

    final CShopFragment fragment;

    CShopImageListener(CShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinalImageSet(String url, Object info, Animatable animatable) {
        ImageInfo imageInfo = (ImageInfo)info;
        super.onFinalImageSet(url, imageInfo, animatable);
        // The ratio is width over height, so a 750 × 300 image gives 2.5. If there is no image
        // info or the width is zero, the previous ratio stays.
        if(imageInfo != null && imageInfo.getWidth() > 0) {
            this.fragment.topImageView.setAspectRatio(1.0F * imageInfo.getWidth() / imageInfo.getHeight());
        }

    }
}
