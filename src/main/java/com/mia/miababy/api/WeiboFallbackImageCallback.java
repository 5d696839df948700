/*
 * Second step of the authorize-then-share flow. Once the bitmap loads, it uploads the status using
 * the activity, text and listener held by the owning WeiboFallbackShareCallback. A load failure
 * reports onWeiboException(null) to that listener, if there is one.
 */
package com.mia.miababy.api;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;

final class WeiboFallbackImageCallback implements BitmapLoadCallback {
    final WeiboFallbackShareCallback shareCallback;

    WeiboFallbackImageCallback(WeiboFallbackShareCallback weiboFallbackShareCallback) {
        this.shareCallback = weiboFallbackShareCallback;
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        WeiboShareApi.uploadStatus(this.shareCallback.activity, this.shareCallback.content, bitmap, this.shareCallback.listener);
    }

    @Override
    public final void onFailure() {
        if (this.shareCallback.listener != null) {
            this.shareCallback.listener.onWeiboException(null);
        }
    }
}
