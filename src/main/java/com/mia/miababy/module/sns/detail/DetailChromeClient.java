/*
 * Resizes the adapter's shared web view row once page loading passes 10 percent, replacing the
 * fixed starting height that the adapter sets with wrap-content so the row fits the page.
 */
package com.mia.miababy.module.sns.detail;

import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DetailChromeClient extends WebChromeClient {
    final SnsDetailAdapter adapter;

    DetailChromeClient(SnsDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // The height check makes the swap and relayout happen once; later progress events find
        // wrap-content already set and do nothing.
        if (newProgress > 10 && adapter.webView.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            adapter.webView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            adapter.webView.requestLayout();
        }
    }
}
