/*
 * Hands a captured page image file to WeixinShareUtils for sharing.
 */
package com.mia.miababy.module.webview;

import com.mia.miababy.api.WeixinShareUtils;

final class FragmentCaptureCallback implements CaptureCallback {
    final WebViewFragment fragment;

    FragmentCaptureCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCaptured(String pathName) {
        WeixinShareUtils.shareImageFile(pathName, "", true);
    }
}
