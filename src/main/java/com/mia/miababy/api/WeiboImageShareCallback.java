/*
 * Used when a valid Weibo token already exists: once the share image loads, it uploads the text
 * and bitmap through WeiboShareApi.uploadStatus. If loading fails, the listener, when present,
 * gets onWeiboException(null); for WeiboShareRequestListener that means a failure toast and a
 * failed share event.
 */
package com.mia.miababy.api;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;
import com.sina.weibo.sdk.net.RequestListener;

final class WeiboImageShareCallback implements BitmapLoadCallback {
    final Activity activity;
    final String content;
    final RequestListener listener;

    WeiboImageShareCallback(Activity activity, String content, RequestListener requestListener) {
        this.activity = activity;
        this.content = content;
        this.listener = requestListener;
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        WeiboShareApi.uploadStatus(this.activity, this.content, bitmap, this.listener);
    }

    @Override
    public final void onFailure() {
        if (this.listener != null) {
            this.listener.onWeiboException(null);
        }
    }
}
