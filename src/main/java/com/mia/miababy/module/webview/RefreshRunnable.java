package com.mia.miababy.module.webview;

final class RefreshRunnable implements Runnable {
    final WebViewFragment fragment;

    RefreshRunnable(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.refreshView.onRefreshComplete();
    }
}
