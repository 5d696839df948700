/*
 * Handles the result of loading the product bitmap for the share card. Both success and failure
 * mark the product as ready, and success also shows the bitmap in the product image. Once the
 * background is ready as well, it saves the view as an image file and passes the path to the
 * listener.
 */
package com.mia.miababy.module.groupon;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.miababy.utils.AppUtils;

final class ProductImageCallback implements BitmapLoadCallback {

    final GrouponShareImageView shareView;

    ProductImageCallback(GrouponShareImageView shareImageView) {
        this.shareView = shareImageView;
    }

    @Override
    public void onLoadSuccess(Bitmap bitmap) {
        bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
        shareView.productImage.setImageBitmap(bitmap);
        shareView.productReady = true;
        if(shareView.backgroundReady && shareView.productReady) {
            String shareImageFile = AppUtils.saveViewAsImageDefault(shareView, 375);
            if(shareView.listener != null) {
                shareView.listener.onShareImageReady(shareImageFile);
            }
        }
    }

    @Override
    public void onLoadFailed() {
        // Unlike the background load, a failed product load still counts as ready. The card is
        // then saved without the product picture, and the listener gets a file instead of a
        // failure.
        shareView.productReady = true;
        if(shareView.backgroundReady && shareView.productReady) {
            String shareImageFile = AppUtils.saveViewAsImageDefault(shareView, 375);
            if(shareView.listener != null) {
                shareView.listener.onShareImageReady(shareImageFile);
            }
        }
    }
}
