/*
 * Takes one loaded picture for the subject share view: the drawee gets the bitmap's shape and a
 * rounded copy, then the share view hears the picture is ready; a failed load does nothing.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Bitmap;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.BitmapLoadCallback;

final class SharePicItemCallback implements BitmapLoadCallback {
    final SubjectShareView shareView;
    final SimpleDraweeView imageView;

    SharePicItemCallback(SubjectShareView shareView, SimpleDraweeView imageView) {
        this.shareView = shareView;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // Width over height, so a 600x400 bitmap gives 1.5.
        this.imageView.setAspectRatio(((float) bitmap.getWidth()) * 1.0f / ((float) bitmap.getHeight()));
        this.imageView.setImageBitmap(SubjectShareView.toRoundedBitmap(bitmap));
        this.shareView.onPicLoaded();
    }
}
