/*
 * Receives list pages for a CollectFragment and merges them into the fragment's items, page
 * counter and loadPending flag. Page 1 replaces the list. A non-empty page is appended and
 * advances page. An empty or missing page sets loadPending, which stops the scroll listener from
 * asking for more. The response is cast to the DTO class that matches the fragment's type, so the
 * request must have been made for that same type.
 */
package com.mia.miababy.module.personal.favorite;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectBrandList;
import com.mia.miababy.dto.CollectGroupList;
import com.mia.miababy.dto.CollectProductList;
import com.mia.miababy.dto.CollectStoreList;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class CollectListCallback extends ApiCallback {
	final CollectFragment fragment;
	CollectListCallback(CollectFragment fragment) {
		this.fragment = fragment;
	}
	public final void onError(VolleyError volleyError) {
		// With no items, nothing is worth keeping on screen, so the whole page shows the network
		// error. Otherwise the current list stays and only a toast appears.
		if (this.fragment.items.isEmpty()) {
			this.fragment.pageView.showNetworkError();
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}

	public final void onSuccess(BaseDTO baseDTO) {
		if (this.fragment.type == CollectActivity.CollectType.Product) {
			CollectProductList dto = (CollectProductList)baseDTO;
			// The list is cleared on page 1 before the contents are checked. So a refresh that
			// returns nothing ends with an empty list and the empty view.
			if (this.fragment.page == 1) {
				this.fragment.items.clear();
			}
			if (dto.content != null && dto.content.collections != null && !dto.content.collections.isEmpty()) {
				this.fragment.items.addAll(dto.content.collections);
				this.fragment.loadPending = false;
				this.fragment.page++;
			} else {
				// An empty page marks the end of the list: page stays unchanged and further scroll
				// loads are blocked.
				this.fragment.loadPending = true;
			}
		} else if (this.fragment.type == CollectActivity.CollectType.Brand) {
			CollectBrandList dto = (CollectBrandList) baseDTO;
			if (this.fragment.page == 1) {
				this.fragment.items.clear();
			}
			if (dto.content != null && dto.content.collections != null && !dto.content.collections.isEmpty()) {
				this.fragment.items.addAll(dto.content.collections);
				this.fragment.loadPending = false;
				this.fragment.page++;
			} else {
				this.fragment.loadPending = true;
			}
		} else if (this.fragment.type == CollectActivity.CollectType.Store){
			CollectStoreList dto = (CollectStoreList) baseDTO;
			if (this.fragment.page == 1) {
				this.fragment.items.clear();
			}
			if (dto.content != null && dto.content.collections != null && !dto.content.collections.isEmpty()) {
				this.fragment.items.addAll(dto.content.collections);
				this.fragment.loadPending = false;
				this.fragment.page++;
			} else {
				this.fragment.loadPending = true;
			}
		} else {
			// Every type other than Product, Brand and Store uses the group list DTO.
			CollectGroupList dto = (CollectGroupList) baseDTO;
			if (this.fragment.page == 1) {
				this.fragment.items.clear();
			}
			if (dto.content != null && dto.content.collections != null && !dto.content.collections.isEmpty()) {
				this.fragment.items.addAll(dto.content.collections);
				this.fragment.loadPending = false;
				this.fragment.page++;
			} else {
				this.fragment.loadPending = true;
			}
		}

		// Content or the empty view is chosen from the merged list, after this page has been
		// applied.
		if (!this.fragment.items.isEmpty()) {
			this.fragment.pageView.showContent();
		} else {
			this.fragment.pageView.showEmpty();
		}

		// This redraws all rows, because items may have been cleared as well as appended.
		this.fragment.adapter.notifyDataSetChanged();
	}

	public final void onAlert(BaseDTO baseDTO) {
		// While the list is empty, an alert reply is shown like a network error. Once items exist,
		// the base class handles the alert.
		if (this.fragment.items.isEmpty()) {
			this.fragment.pageView.showNetworkError();
		} else {
			super.onAlert(baseDTO);
		}
	}

	public final void onStart() {
		super.onStart();
		// The pull-to-refresh indicator is ended as soon as the request finishes.
		this.fragment.recyclerView.onRefreshComplete();
		// The scroll listener reads this flag before calling loadData again.
		this.fragment.loading = false;
	}
}
