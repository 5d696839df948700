/*
 * Receives the head image and crops it to a circle sized by its own height for headImage. It sets
 * iconDone before calling tryCreateBitmap, so that call sees the icon as ready. A failed load
 * changes nothing.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;

/**
 * 处理头部图片回调
 */

final class ShareScaledBitmapCallback implements BitmapLoadCallback {
    final SubjectShareView view;

    ShareScaledBitmapCallback(SubjectShareView view) {
        this.view = view;
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        view.headImage.setImageBitmap(SubjectShareView.toCircleBitmap(bitmap, bitmap.getHeight()));
        this.view.iconDone = true;
        this.view.tryCreateBitmap();
    }
}
