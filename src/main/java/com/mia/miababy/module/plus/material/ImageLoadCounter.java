/*
 * Counts successful image loads for preloadImages and calls onAllLoaded when the count equals
 * total. Each failure calls onLoadFailed and is not counted, so onAllLoaded fires only when every
 * image succeeds. For example, with three images and one failure the count stops at two.
 */
package com.mia.miababy.module.plus.material;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;

final class ImageLoadCounter implements BitmapLoadCallback {
    private int loadedCount;
    private int total;
    private PosterLoadListener listener;

    public ImageLoadCounter(int total, PosterLoadListener listener) {
        this.total = total;
        this.listener = listener;
    }

    @Override
    public void onFailure() {
        if (this.listener != null) {
            this.listener.onLoadFailed();
        }
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        this.loadedCount ++;
        if (this.loadedCount == this.total) {
            if (this.listener != null) {
                this.listener.onAllLoaded();
            }
        }
    }
}
