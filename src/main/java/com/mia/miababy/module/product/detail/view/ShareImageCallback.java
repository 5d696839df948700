/*
 * Loads the brand logo for the share view; on both success and failure it marks the brand image as
 * loaded and runs checkShareImage.
 */
package com.mia.miababy.module.product.detail.view;

import android.graphics.Bitmap;
import android.view.View;

import com.mia.commons.image.BitmapLoadCallback;

final class ShareImageCallback implements BitmapLoadCallback {
    final ProductDetailShareView shareView;

    ShareImageCallback(ProductDetailShareView shareView) {
        super();
        this.shareView = shareView;
    }

    @Override
    public final void onFinishFailure() {
        // Failure hides the logo but still counts as loaded, so the share image does not wait on a
        // missing logo.
        this.shareView.bannerLogo.setVisibility(View.GONE);
        ProductDetailShareView.setBrandImageLoaded(this.shareView);
        ProductDetailShareView.checkShareImage(this.shareView);
    }

    @Override
    public final void onFinishSuccess(Bitmap bitmap) {
        // The view's imageWidth is used as the bitmap density, which sets how large the bitmap is
        // drawn.
        bitmap.setDensity(this.shareView.imageWidth);
        this.shareView.bannerLogo.setImageBitmap(bitmap);
        this.shareView.bannerLogo.setVisibility(View.VISIBLE);
        ProductDetailShareView.setBrandImageLoaded(this.shareView);
        ProductDetailShareView.checkShareImage(this.shareView);
    }
}
