/*
 * Forwards a ready share image to WeixinShareUtils.shareImageFile with the timeline flag given at
 * construction. If the image fails, it shows a toast saying the image download failed and asking
 * the user to retry later.
 */
package com.mia.miababy.api;

import com.mia.miababy.module.groupon.ShareImageCallback;
import com.mia.miababy.utils.AppUtils;

final class GrouponImageListener implements ShareImageCallback {
    final boolean toTimeline;

    GrouponImageListener(boolean toTimeline) {
        this.toTimeline = toTimeline;
    }

    @Override
    public final void onShareImageReady(String fileName) {
        WeixinShareUtils.shareImageFile(fileName, "", this.toTimeline);
    }

    @Override
    public final void onImageFailed() {
        AppUtils.showToast("图片下载失败，请稍后重试");
    }
}
