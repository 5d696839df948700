/*
 * Receives the share picture and shows it in the share view's picView. It then reports the picture
 * as loaded and asks the view to try building the share bitmap. A failed load updates nothing and
 * does not call tryCreateBitmap.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;

/**
 * 处理分享图片回调
 */
final class ShareBitmapCallback implements BitmapLoadCallback {
    final SubjectShareView view;

    ShareBitmapCallback(SubjectShareView view) {
        this.view = view;
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.view.picView.setImageBitmap(bitmap);
        this.view.onPicLoaded();
        this.view.tryCreateBitmap();
    }
}
