/*
 * Hooks through which FragmentWebViewClient and FragmentChromeClient report page, progress, title,
 * prompt and close events.
 */
package com.mia.miababy.module.webview;

public interface WebViewListener {
    void onPageFinished();

    void onProgressChanged(int progress);

    void onPageStarted(String url);

    void onJsPrompt(String action, String data);

    void onCloseWindow();

    void onTitleReceived(String title);
}
