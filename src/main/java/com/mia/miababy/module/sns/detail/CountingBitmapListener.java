/*
 * Counts successful bitmap loads and notifies the listener once successes reach the given total.
 * Each failure is forwarded at once and is never counted, so after a failure the count can no
 * longer reach the total.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;

/**
 * 用于计数的BitmapLoadCallback
 */
final class CountingBitmapListener implements BitmapLoadCallback {
    private int total;
    private int loadedCount;
    private BitmapLoadListener listener;

    public CountingBitmapListener(int count, BitmapLoadListener listener) {
        total = count;
        this.listener = listener;
    }

    @Override
    public final void onFailure() {
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        loadedCount++;
        if (loadedCount == total && listener != null) {
            listener.onLoaded();
        }
    }
}
