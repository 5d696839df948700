/*
 * Receives one page of exchangeable goods for a TaskExchangeFragment and merges it into the
 * fragment's goods list. It then advances the page index and chooses between the empty view and
 * the content view. Page 1 replaces the list and later pages append to it. Errors and alerts show
 * the network error page while no goods are held, and otherwise go to the base callback.
 */
package com.mia.miababy.module.taskcenter;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberExchangeGoodsDto;

final class ExchangeGoodsCallback extends ApiCallback {
	final TaskExchangeFragment fragment;
	final int page;
	ExchangeGoodsCallback(TaskExchangeFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public final void onError(VolleyError error) {
		if (this.fragment.goods.isEmpty()) {
			this.fragment.loadingView.showNetworkError();
		} else {
			super.onError(error);
		}
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		if (this.fragment.goods.isEmpty()) {
			this.fragment.loadingView.showNetworkError();
		} else {
			super.onAlert(dto);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// At request start, this sets the goods-loaded flag and runs the fragment's finishRequest
		// helper.
		TaskExchangeFragment.setGoodsLoaded(this.fragment);
		TaskExchangeFragment.finishRequest(this.fragment);
	}

	@Override
	public final void onData(BaseDTO data) {
		MemberExchangeGoodsDto dto = (MemberExchangeGoodsDto)data;

		if (dto.content != null) {
			// Page 1 acts as a refresh, so the old goods are cleared before the new ones are
			// added.
			if (this.page == 1) {
				this.fragment.goods.clear();
			}
			if (dto.content.exchange_item_list != null) {
				this.fragment.goods.addAll(dto.content.exchange_item_list);
			}
			this.fragment.hasMore = dto.content.exchange_item_list == null || dto.content.exchange_item_list.isEmpty();
			// The next request uses page + 1; after page 2 the index becomes 3. This update only
			// happens when content is present.
			this.fragment.pageIndex = this.page + 1;
		}
		// This check runs even when content is null, so a first reply without content still ends
		// in the empty view.
		if (this.fragment.goods.isEmpty()) {
			this.fragment.loadingView.showEmpty();
		} else {
			this.fragment.loadingView.showContent();
		}

		TaskExchangeFragment.showItemsIfLoaded(this.fragment);
	}
}
