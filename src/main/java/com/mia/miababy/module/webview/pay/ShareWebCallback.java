/*
 * Receives the image file captured from a web page and shares it through WeixinShareUtils, to
 * moments or to WeChat friends according to the flag fixed at construction.
 */
package com.mia.miababy.module.webview.pay;

import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.module.webview.CaptureCallback;

final class ShareWebCallback implements CaptureCallback {

    private final ShareHelper owner;
    private final boolean moments;

    ShareWebCallback(ShareHelper owner, boolean moments) {
        this.owner = owner;
        this.moments = moments;
    }

    @Override
    public final void onCaptured(String imagePath) {
        WeixinShareUtils.shareImageFile(imagePath, "", this.moments);
    }
}
