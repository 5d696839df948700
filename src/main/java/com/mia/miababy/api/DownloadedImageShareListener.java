/*
 * Passes the image path returned by an ImageResultListener to WeixinShareUtils.shareImageFile,
 * with the timeline flag fixed at construction.
 */
package com.mia.miababy.api;

import com.mia.commons.image.ImageResultListener;

final class DownloadedImageShareListener implements ImageResultListener {
    final boolean toTimeline;

    DownloadedImageShareListener(boolean toTimeline) {
        this.toTimeline = toTimeline;
    }

    @Override
    public final void showResult(String imagePath) {
        WeixinShareUtils.shareImageFile(imagePath, "", this.toTimeline);
    }
}
