/*
 * Completes the main image of a WebViewShareImage: it sets the view's aspect ratio from the loaded
 * bitmap, shows the image by URL, marks it loaded and asks the card to notify if everything is
 * ready. Failures are ignored.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.commons.image.ImageLoader;

final class ShareMainImageCallback implements BitmapLoadCallback {
    final WebViewShareImage image;
    final ShareImageData data;

    ShareMainImageCallback(WebViewShareImage image, ShareImageData data) {
        this.image = image;
        this.data = data;
    }

    @Override
    public final void onLoadFailed() {}

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        if(bitmap != null) {
            this.image.mainImage.setAspectRatio(1.0F * (float)bitmap.getWidth() / (float)bitmap.getHeight());
            ImageLoader.displayImage(this.data.mainImageUrl, this.image.mainImage);
            this.image.mainLoaded = true;
            this.image.notifyIfReady();
        }
    }
}
