/*
 * Forwards WebView Chrome events (progress, titles, close requests) to the owning fragment's
 * listener, answers a custom JavaScript prompt protocol, and opens a system file picker for upload
 * fields. Every listener call is skipped when the fragment has no listener. File picks go through
 * the fragment: the pending callback is stored on it and the picker result comes back to its
 * onActivityResult.
 */
package com.mia.miababy.module.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class FragmentChromeClient extends WebChromeClient {
    final WebViewFragment fragment;

    public FragmentChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        if (this.fragment.listener != null) {
            this.fragment.listener.onProgressChanged(progress);
        }

    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        if (this.fragment.listener != null) {
            WebViewListener listener = this.fragment.listener;
            view.getUrl();
            listener.onTitleReceived(title);
        }

    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Prompts count as bridge calls only when message is exactly
        // "mia_android_js_prompt@<method>" and defaultValue carries the payload. For example,
        // "mia_android_js_prompt@get_image_share_info" splits into two parts and reaches
        // handleShareData, while "a@b@c" splits into three and falls through to the default prompt
        // dialog.
        if (message != null && defaultValue != null) {
            String[] messages = message.split("@");
            if (messages != null && messages.length == 2) {
                String prefix = messages[0];
                String method = messages[1];
                if ("mia_android_js_prompt".equals(prefix)) {
                    if ("get_image_share_info".equals(method) || "get_groupon_image_info".equals(method)) {
                        this.fragment.handleShareData(defaultValue);
                    }

                    if (this.fragment.listener != null) {
                        this.fragment.listener.onJsPrompt(method, defaultValue);
                    }

                    // Cancelling and returning true suppresses the prompt dialog and gives the
                    // page a null answer.
                    result.cancel();
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void onCloseWindow(WebView view) {
        if (this.fragment.listener != null) {
            this.fragment.listener.onCloseWindow();
        }

    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Multi-file entry point: only the Uri[] callback is kept.
        this.showFileChooser((ValueCallback) null, filePathCallback);
        return true;
    }

    @SuppressWarnings("unused")
    public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        this.showFileChooser(uploadMsg, null);
    }

    @SuppressWarnings("unused")
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        this.showFileChooser(uploadMsg, null);
    }

    final void showFileChooser(ValueCallback<Uri> filePathCallback, ValueCallback<Uri[]> filePathsCallback) {
        // Exactly one of the two callbacks is non-null here; storing both clears any callback left
        // from an earlier pick.
        this.fragment.filePathCallback = filePathCallback;
        this.fragment.filePathsCallback = filePathsCallback;
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("*/*");
        this.fragment.startActivityForResult(Intent.createChooser(i, "请选择文件"), 10010);
    }
}
