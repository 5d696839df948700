/*
 * Marks a WebViewShareImage's user icon as loaded on success or failure. On success it also shows
 * the bitmap and triggers the readiness check.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;

final class ShareUserIconCallback implements BitmapLoadCallback {
    final WebViewShareImage image;

    ShareUserIconCallback(WebViewShareImage image) {
        this.image = image;
    }

    @Override
    public final void onLoadFailed() {
        // No readiness check here; a later notifyIfReady call completes the card.
        this.image.userIconLoaded = true;
    }

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        this.image.userIconLoaded = true;

        this.image.userIcon.setImageBitmap(bitmap);
        this.image.notifyIfReady();
    }
}
