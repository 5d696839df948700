/*
 * Receives the footer bitmap of a picture share: sizes the footer view to the bitmap's shape,
 * displays the footer image, marks the footer loaded and lets the share image check whether all
 * parts are ready.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.commons.image.ImageLoader;

final class ShareFooterImageCallback implements BitmapLoadCallback {
    final WebViewShareImage image;
    final ShareImageData data;

    ShareFooterImageCallback(WebViewShareImage image, ShareImageData data) {
        this.image = image;
        this.data = data;
    }

    @Override
    public final void onLoadFailed() {}

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        // A failed load or null bitmap leaves footerLoaded unset and skips notifyIfReady.
        if(bitmap != null) {
            // Width over height, e.g. a 750 by 250 bitmap gives 3.0.
            this.image.footerImage.setAspectRatio(1.0F * (float)bitmap.getWidth() / (float)bitmap.getHeight());
            ImageLoader.displayImage(this.data.footerImageUrl, this.image.footerImage);
            this.image.footerLoaded = true;
            this.image.notifyIfReady();
        }
    }
}
