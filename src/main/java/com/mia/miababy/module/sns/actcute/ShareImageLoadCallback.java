/*
 * Receives the result of one bitmap load for one share-image slot. On success it fills the view
 * and records the image as finished. In either case it counts the view's latch down once, so the
 * waiting thread can go on.
 */
package com.mia.miababy.module.sns.actcute;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.BitmapLoadCallback;
import com.mia.commons.image.ImageLoader;

final class ShareImageLoadCallback implements BitmapLoadCallback {
    final ShareImageView target;
    final ImageView view;
    final String url;

    ShareImageLoadCallback(ShareImageView target, ImageView view, String url) {
        this.target = target;
        this.view = view;
        this.url = url;
    }

    @Override
    public final void onLoadFailed() {
        this.target.latch.countDown();
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // A density of 320 marks the bitmap as xhdpi, which matters when it is set directly on a
        // plain ImageView.
        bitmap.setDensity(320);
        if(this.view instanceof SimpleDraweeView) {
            // A Drawee view is loaded from the same URL through the image loader rather than given
            // the decoded bitmap.
            ImageLoader.loadImage(this.url, (SimpleDraweeView)this.view);
        } else {
            this.view.setImageBitmap(bitmap);
        }

        // The count is raised before the countdown, so it is already included when the waiting
        // thread sees the latch reach zero.
        this.target.onImageLoaded();
        this.target.latch.countDown();
    }
}
