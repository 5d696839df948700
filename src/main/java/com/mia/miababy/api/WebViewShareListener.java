/*
 * Treats the web view share result string as an image path and hands it to
 * WeixinShareUtils.shareImageFile with the construction-time timeline flag.
 */
package com.mia.miababy.api;

import com.mia.miababy.module.webview.ShareResultListener;

final class WebViewShareListener implements ShareResultListener {
    final boolean toTimeline;

    WebViewShareListener(boolean toTimeline) {
        this.toTimeline = toTimeline;
    }

    @Override
    public final void onShareResult(String resultStr) {
        WeixinShareUtils.shareImageFile(resultStr, "", this.toTimeline);
    }
}
