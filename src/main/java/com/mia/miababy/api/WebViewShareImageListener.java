/*
 * Passes the file path from a web view ResultCallback to WeixinShareUtils.shareImageFile, with the
 * timeline flag fixed at construction.
 */
package com.mia.miababy.api;

import com.mia.miababy.module.webview.ResultCallback;

final class WebViewShareImageListener implements ResultCallback {
    final boolean toTimeline;

    WebViewShareImageListener(boolean toTimeline) {
        this.toTimeline = toTimeline;
    }

    @Override
    public final void onResult(String filePath) {
        WeixinShareUtils.shareImageFile(filePath, "", this.toTimeline);
    }
}
