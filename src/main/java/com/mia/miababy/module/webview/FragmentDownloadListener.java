package com.mia.miababy.module.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the page is handed to the system, which opens it in a browser.
 */
final class FragmentDownloadListener implements DownloadListener {
    final WebViewFragment fragment;

    FragmentDownloadListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (this.fragment.getActivity() != null) {
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
