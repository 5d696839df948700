/*
 * Handles one page of the category MiYa request for CategorySearchMiYaFragment, updating its
 * brands, adapter, page counter and loading view; replies to a callback that is no longer the
 * fragment's current request are dropped.
 */
package com.mia.miababy.module.search;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryMiYaDto;

final class CategoryMiYaCallback extends ApiCallback {
	final CategorySearchMiYaFragment fragment;

	CategoryMiYaCallback(CategorySearchMiYaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(VolleyError error) {
		// With nothing on screen the whole page shows the network error; otherwise the items stay
		// and an error footer is added.
		if (fragment.adapter.isEmpty()) {
			fragment.pageLoadingView.showNetworkError();
		} else {
			fragment.adapter.addErrorFooter();
			super.onError(error);
		}
	}

	@Override
	protected final boolean shouldShowError() {
		return !fragment.adapter.isEmpty();
	}

	@Override
	public final void onAlert(BaseDTO data) {
		if (fragment.adapter.isEmpty()) {
			fragment.pageLoadingView.showNetworkError();
		} else {
			fragment.adapter.addErrorFooter();
			super.onAlert(data);
		}
	}

	@Override
	public final void onStart() {
		// Stale callbacks return early so an older request cannot overwrite newer results.
		if (fragment.request != this) {
			return;
		}
		fragment.loading = false;
		super.onStart();
	}

	@Override
	public final void onDataLoaded(BaseDTO data) {
		if (fragment.request != this) {
			return;
		}
		CategoryMiYaDto dto = (CategoryMiYaDto) data;
		fragment.setBrands(dto.content.brand_list);
		// Page 1 replaces the list; later pages append to it.
		if (fragment.page == 1) {
			fragment.adapter.clear();
		}
		// An empty or missing list ends paging: noMoreData stops MiYaScrollListener from
		// requesting more.
		if (dto.content.koubei_list == null || dto.content.koubei_list.isEmpty()) {
			fragment.noMoreData = true;
			fragment.adapter.addLoadMoreFooter();
		} else {
			fragment.adapter.appendSubjects(dto.content.koubei_list);
			if (fragment.page == 1) {
				fragment.recyclerView.scrollToPosition(0);
			}
			fragment.page++;
		}
		if (fragment.adapter.isEmpty()) {
			fragment.pageLoadingView.showEmpty();
		} else {
			fragment.pageLoadingView.hideLoading();
			fragment.pageLoadingView.showContent();
		}
	}
}
