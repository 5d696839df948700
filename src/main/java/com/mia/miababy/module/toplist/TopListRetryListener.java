/*
 * Click handler for the error footer; a tap asks the adapter's load-more callback to retry.
 */
package com.mia.miababy.module.toplist;

import android.view.View;

final class TopListRetryListener implements View.OnClickListener {

	final TopListAdapter adapter;
	
	TopListRetryListener(TopListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.loadMoreCallback.retryLoadMore();    
	}

}
