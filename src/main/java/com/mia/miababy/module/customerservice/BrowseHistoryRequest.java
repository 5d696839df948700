/*
 * Loads the browse history from local storage into ChatBrowseProduct items and hands all of them
 * to the callback in one batch. There is no paging, so loadMore does nothing. The reload hooks
 * switch the fragment's loading view between its loading, content and empty states.
 */
package com.mia.miababy.module.customerservice;

import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.localdb.ProductHistoryManager;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.module.customerservice.model.ChatBrowseProduct;

import java.util.ArrayList;

final class BrowseHistoryRequest extends DataListHolder {
	final BrowseHistoryFragment fragment;

	BrowseHistoryRequest(BrowseHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void load(RequestCallback callback) {
		ArrayList<ProductHistory> histories = ProductHistoryManager.getHistories();
		ArrayList<MYData> list = new ArrayList<>();
		// A null history still delivers an empty list, so the page leaves its loading state and
		// can show the empty view.
		if (histories != null) {
			for (ProductHistory history : histories) {
				ChatBrowseProduct product = new ChatBrowseProduct();
				product.productId = history.getId();
				product.imageUrl = history.getProductPhoto();
				// Joins brand and product names with one space, so brand "A" and product "B" give
				// "A B".
				product.name = history.getBrandName() + " " + history.getProductName();
				list.add(product);
			}
		}
		callback.onData(list);
	}

	@Override
	public final void loadMore(RequestCallback callback) {}

	@Override
	protected final void onReloadStart() {
		fragment.pageLoadingView.showLoading();
	}

	@Override
	protected final void onItemsReplaced(ArrayList<? extends MYData> items) {
		fragment.pageLoadingView.showContent();
		// The content is shown first, and the empty view is then toggled by whether only loading
		// placeholders remain, so an empty history shows the empty view.
		fragment.pageLoadingView.showEmpty(this.hasOnlyLoadingItems());

		fragment.adapter.notifyDataSetChanged();
	}
}
