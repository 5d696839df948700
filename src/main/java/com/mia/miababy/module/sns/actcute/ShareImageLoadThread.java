/*
 * Background thread that starts the five share-image loads, waits for them and reports the
 * outcome. Each slot counts the view's five-count latch down once: directly when its URL is empty,
 * or through its ShareImageLoadCallback. The latch therefore reaches zero when every slot has
 * settled. Success needs all five images actually loaded, so any empty URL or failed load ends in
 * onFailure.
 */
package com.mia.miababy.module.sns.actcute;

import android.text.TextUtils;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.model.ActcuteShare;

import java.util.concurrent.TimeUnit;

final class ShareImageLoadThread extends Thread {

    final ShareImageView view;
    final ActcuteShare share;
    final ShareImageListener listener;

    ShareImageLoadThread(ShareImageView view, ActcuteShare share, ShareImageListener listener) {
        this.view = view;
        this.share = share;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // An empty URL only counts the latch down; its slot never adds to finishedCount.
        if(TextUtils.isEmpty(this.share.bg_image_url)) {
            this.view.latch.countDown();
        } else {
            ImageLoader.loadBitmap(this.share.bg_image_url, new ShareImageLoadCallback(this.view, this.view.background, this.share.bg_image_url));
        }

        if(TextUtils.isEmpty(this.share.share_image_url)) {
            this.view.latch.countDown();
        } else {
            ImageLoader.loadBitmap(this.share.share_image_url, new ShareImageLoadCallback(this.view, this.view.shareImage, this.share.share_image_url));
        }

        if(TextUtils.isEmpty(this.share.header_url)) {
            this.view.latch.countDown();
        } else {
            ImageLoader.loadBitmap(this.share.header_url, new ShareImageLoadCallback(this.view, this.view.header, this.share.header_url));
        }

        if(TextUtils.isEmpty(this.share.piece_image_url_1)) {
            this.view.latch.countDown();
        } else {
            ImageLoader.loadBitmap(this.share.piece_image_url_1, new ShareImageLoadCallback(this.view, this.view.prefixImage, this.share.piece_image_url_1));
        }

        if(TextUtils.isEmpty(this.share.piece_image_url_2)) {
            this.view.latch.countDown();
        } else {
            ImageLoader.loadBitmap(this.share.piece_image_url_2, new ShareImageLoadCallback(this.view, this.view.postfixImage, this.share.piece_image_url_2));
        }

        try {
            // Waits at most 10 seconds. After a timeout or an interrupt, the outcome is judged
            // from whatever count has been reached by then.
            this.view.latch.await(10L, TimeUnit.SECONDS);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }

        // Example: four images load and one URL is empty, so the latch reaches zero but
        // finishedCount is 4, and onFailure runs.
        if(this.view.finishedCount < 5) {
            // With a null listener the outcome is simply dropped.
            if(this.listener != null) {
                this.listener.onFailure();
            }
        } else if(this.listener != null) {
            this.listener.onSuccess();
        }

    }
}
