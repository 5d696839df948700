/*
 * Drives an offscreen page capture. It keeps every navigation inside the same WebView and cancels
 * any load that hits an SSL error. Once loading finishes, it saves the view as an image, tears
 * down the WebView and its container, then reports the path.
 */
package com.mia.miababy.module.webview;

import android.net.http.SslError;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CaptureWebViewClient extends WebViewClient {
    final WebPageCapturer capturer;

    CaptureWebViewClient(WebPageCapturer capturer) {
        this.capturer = capturer;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Log.e("Finished", "Finished: " + url);
        // Must run before destroy, since drawing needs the live view; path is null if saving
        // failed.
        String path = WebPageCapturer.captureView(view);
        view.destroy();
        ViewGroup parent = (ViewGroup) capturer.container.getParent();
        parent.removeView(capturer.container);
        capturer.callback.onCaptured(path);
    }
}
