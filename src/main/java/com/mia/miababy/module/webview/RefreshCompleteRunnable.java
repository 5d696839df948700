/*
 * Tells the fragment's pull-to-refresh view that refreshing is complete, so its refresh state
 * ends.
 */
package com.mia.miababy.module.webview;

final class RefreshCompleteRunnable implements Runnable {
    final WebViewFragment fragment;

    RefreshCompleteRunnable(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.refreshView.onRefreshComplete();
    }
}
