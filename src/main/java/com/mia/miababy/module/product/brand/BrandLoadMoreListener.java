package com.mia.miababy.module.product.brand;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Pagination trigger for the brand recommend list.
 */
final class BrandLoadMoreListener implements OnLoadMoreListener {

	BrandLoadMoreListener(final BrandRecommendListActivity activity) {

		this.activity = activity;
	}

	final BrandRecommendListActivity activity;

	@Override
	public final void onLoadMore() {

		// Loads only while noMoreData is false. The callback sets it to false after a non-empty page
		// and to true after an empty one.
		if (!activity.noMoreData) {
			activity.loadPage(activity.currentPage);
		}
	}
}
