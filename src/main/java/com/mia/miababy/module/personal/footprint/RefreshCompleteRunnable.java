package com.mia.miababy.module.personal.footprint;

/**
 * Ends the list's pull-to-refresh animation once the history has been reread.
 */
final class RefreshCompleteRunnable implements Runnable {

	final ProductBrowserHistoryActivity activity;

	RefreshCompleteRunnable(ProductBrowserHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.listView.onRefreshComplete();
	}
}
