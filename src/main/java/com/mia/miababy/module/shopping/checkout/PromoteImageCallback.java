/*
 * After the promotion bitmap loads, sizes the activity's banner to the bitmap's width-to-height
 * ratio and then displays checkoutInfo.promote_image in it. A null bitmap leaves the banner
 * untouched.
 */
package com.mia.miababy.module.shopping.checkout;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.commons.image.ImageLoader;

final class PromoteImageCallback implements BitmapLoadCallback {
    final CheckOutActivity activity;

    PromoteImageCallback(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            // Example: a 750 by 250 bitmap gives an aspect ratio of 3.0.
            this.activity.bannerImage.setAspectRatio((1.0f * bitmap.getWidth()) / bitmap.getHeight());
            ImageLoader.displayImage(this.activity.checkoutInfo.promote_image, this.activity.bannerImage);
        }
    }
}
