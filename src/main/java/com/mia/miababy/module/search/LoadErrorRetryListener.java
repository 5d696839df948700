/*
 * Click handler for the load-more error footer; each click forwards to the adapter's
 * retryListener.onRetry().
 */
package com.mia.miababy.module.search;

import android.view.View;

final class LoadErrorRetryListener implements View.OnClickListener {

    final SearchResultAdapter adapter;

    LoadErrorRetryListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        adapter.retryListener.onRetry();
    }
}
