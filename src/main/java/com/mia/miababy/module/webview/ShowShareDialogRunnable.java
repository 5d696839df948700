/*
 * Holds share arguments so the fragment's share dialog can be opened from a posted task; run
 * passes them on unchanged.
 */
package com.mia.miababy.module.webview;

import java.util.List;

final class ShowShareDialogRunnable implements Runnable {
    final WebViewFragment fragment;
    final String url;
    final String title;
    final String content;
    final String imageUrl;
    final List extra;

    /**
     * Arguments come in this order, title before url, unlike the field order; swapping them would
     * share the wrong link.
     */
    ShowShareDialogRunnable(WebViewFragment fragment,
                     String title, String content, String imageUrl, String url, List extra) {
        this.fragment = fragment;
        this.url = url;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.extra = extra;
    }

    @Override
    public final void run() {
        this.fragment.showShareDialog(this.title, this.content, this.imageUrl, this.url, this.extra);
    }
}
