package com.mia.miababy.api;

import com.mia.commons.image.ImageResultListener;

/**
 * Shares the image file at imagePath to WeChat with empty text. toTimeline picks the timeline or a
 * chat.
 */
final class ShareTextListener implements ImageResultListener {
    final boolean toTimeline;

    ShareTextListener(boolean toTimeline) {
        this.toTimeline = toTimeline;
    }

    @Override
    public final void showResult(String imagePath) {
        WeixinShareUtils.shareImageFile(imagePath, "", this.toTimeline);
    }
}
