/*
 * AuthCallback used when sharing to Weibo without a valid token. After authorization succeeds it
 * starts loading the image, and WeiboFallbackImageCallback continues from there. A failed
 * authorization reports onWeiboException(null) to the share listener, while cancel stays the
 * inherited no-op.
 */
package com.mia.miababy.api;

import android.app.Activity;

import com.mia.commons.image.ImageLoader;
import com.sina.weibo.sdk.net.RequestListener;

final class WeiboFallbackShareCallback extends EmptyAuthCallback {
    final String imageUrl;
    final Activity activity;
    final String content;
    final RequestListener listener;

    WeiboFallbackShareCallback(String imageUrl, Activity activity, String content, RequestListener requestListener) {
        this.imageUrl = imageUrl;
        this.activity = activity;
        this.content = content;
        this.listener = requestListener;
    }

    @Override
    public final void onSuccess() {
        ImageLoader.loadBitmap(this.imageUrl, new WeiboFallbackImageCallback(this));
    }

    @Override
    public final void onFailure() {
        if (this.listener != null) {
            this.listener.onWeiboException(null);
        }
    }
}
