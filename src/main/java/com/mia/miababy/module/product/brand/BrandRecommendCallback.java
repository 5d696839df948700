/*
 * Receives one page of recommended brand products for BrandRecommendListActivity and writes the
 * result straight into that activity's fields: products, noMoreData, recommendContent and
 * currentPage. It then refreshes the adapter. Errors and alerts appear as a network error page
 * only when nothing has been loaded yet.
 */
package com.mia.miababy.module.product.brand;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

final class BrandRecommendCallback extends ApiCallback {

	BrandRecommendCallback(final BrandRecommendListActivity activity, final int page) {

		this.activity = activity;
		this.page = page;
	}

	final BrandRecommendListActivity activity;
	final int page;

	@Override
	public final void onError(final VolleyError error) {

		// Once products exist, a failed later page is dropped silently and the loaded list stays
		// visible.
		if (activity.products.isEmpty()) {
			activity.pageLoadingView.showNetworkError();
		}
	}

	@Override
	protected final boolean shouldShowError() {

		return false;
	}

	@Override
	public final void onAlert(final BaseDTO baseDTO) {

		onError(null);
	}

	@Override
	public final void onStart() {

		super.onStart();
		// Ends the pull-to-refresh and clears the loading flag once the request has finished.
		activity.recyclerView.onRefreshComplete();
		BrandRecommendListActivity.finishLoading(activity);
	}

	@Override
	public final void onData(final BaseDTO baseDTO) {

		final RecommendProduct entity = (RecommendProduct) baseDTO;
		super.onData(entity);
		activity.pageLoadingView.showContent();

		if (entity.content != null) {
			// Page 1 replaces the list and later pages append. For example, page 1 with 10 items
			// leaves 10 products and sets currentPage to 2.
			if (page == 1) {
				activity.products.clear();
			}

			if (entity.content != null && entity.content.productInfos != null && !entity.content.productInfos.isEmpty()) {
				activity.products.addAll(entity.content.productInfos);
				activity.noMoreData = false;
				activity.recommendContent = entity.content;
			} else {
				activity.noMoreData = true;
			}

			activity.currentPage = page + 1;
			activity.adapter.notifyDataSetChanged();
		}
	}
}
