/*
 * Puts the loaded product picture into the share view, records it as loaded, then runs
 * checkShareImage.
 */
package com.mia.miababy.module.product.detail.view;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;

final class ShareBitmapCallback implements BitmapLoadCallback {
    final ProductDetailShareView shareView;

    ShareBitmapCallback(ProductDetailShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public final void onFinishFailure() {
    }

    @Override
    public final void onFinishSuccess(Bitmap bitmap) {
        this.shareView.productImage.setImageBitmap(bitmap);
        ProductDetailShareView.setProductImageLoaded(this.shareView);
        ProductDetailShareView.checkShareImage(this.shareView);
    }
}
