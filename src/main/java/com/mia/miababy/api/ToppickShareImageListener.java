package com.mia.miababy.api;

import com.mia.miababy.module.toppick.detail.view.OnBitmapCreateDoneListener;

/**
 * Works like DownloadedImageShareListener, but toTimeline is always true, so the image always goes to the
 * timeline.
 */
final class ToppickShareImageListener implements OnBitmapCreateDoneListener {
    final boolean toTimeline;

    ToppickShareImageListener() {
        this.toTimeline = true;
    }

    @Override
    public final void onBitmapCreated(String imagePath) {
        WeixinShareUtils.shareImageFile(imagePath, "", this.toTimeline);
    }
}
