package com.mia.miababy.module.webview;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;

final class ShareQrCodeCallback implements BitmapLoadCallback {
    final WebViewShareImage image;

    ShareQrCodeCallback(WebViewShareImage image) {
        this.image = image;
    }

    @Override
    public final void onLoadFailed() {
        WebViewShareImage.access$7000(this.image);
    }

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        WebViewShareImage.access$7000(this.image);

        this.image.userIcon.setImageBitmap(bitmap);
        WebViewShareImage.access$6700(this.image);
    }
}
