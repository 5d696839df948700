/*
 * Bitmap load callback shared by several image loads. It reports once the expected number have
 * succeeded and reports each failure as it happens.
 */
package com.mia.miababy.module.groupon.home;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;

final class PosterLoadCounter implements BitmapLoadCallback {
    private int expectedCount;
    private PosterLoadCallback callback;
    private int loadedCount;

    public PosterLoadCounter(int expectedCount, PosterLoadCallback callback) {
        this.expectedCount = expectedCount;
        this.callback = callback;
    }

    @Override
    public final void onLoadFailed() {
        if (callback != null) {
            callback.onPosterFailed();
        }
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        // Fires only on an exact match: with 3 expected, it fires on the third success and not on
        // later ones. With 0 expected, it never fires.
        loadedCount++;
        if (loadedCount == expectedCount && callback != null) {
            callback.onAllLoaded();
        }
    }
}
