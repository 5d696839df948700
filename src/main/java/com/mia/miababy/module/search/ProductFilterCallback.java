/*
 * Handles one page of the category product search for CategorySearchProductFragment, updating the
 * filter buttons, loading view, adapter and page counter. A pageIndex of 1 marks a fresh search
 * that clears the list. An empty page sets noMoreData, which stops ProductScrollListener from
 * loading further pages.
 */
package com.mia.miababy.module.search;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;

import java.util.ArrayList;

final class ProductFilterCallback extends ApiCallback<CategoryDto> {
	final CategorySearchProductFragment fragment;
	final int pageIndex;

	ProductFilterCallback(CategorySearchProductFragment fragment, int pageIndex) {
		this.fragment = fragment;
		this.pageIndex = pageIndex;
	}

	@Override
	public final void onError(VolleyError error) {
		fragment.propertyView.setVisibleBaseChild(View.GONE);
		fragment.loadingView.hideLoading();
		// An adapter with one item or fewer counts as empty, so the full-page network error is
		// shown; otherwise the loaded items stay and a load-error footer is shown.
		if (fragment.adapter.getItemCount() <= 1) {
			fragment.loadingView.showNetworkError();
		} else {
			fragment.adapter.showLoadError();
			super.onError(error);
		}
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		CategoryDto dto = (CategoryDto) data;
		fragment.loadingView.showContent();
		ArrayList<CategoryDto.FilterButtonValue> filters;
		if (dto != null) {
			filters = dto.getFilterArray();
		} else {
			filters = new ArrayList<CategoryDto.FilterButtonValue>();
		}
		if (!filters.isEmpty()) {
			fragment.propertyView.setVisibleBaseChild(View.VISIBLE);
			fragment.propertyView.setFilterButtons(filters);
		} else if (pageIndex == 1) {
			fragment.propertyView.setVisibleBaseChild(View.GONE);
		}
		fragment.loadingView.hideLoading();
		// emptyPage is true when content is null or both showDataList and product are empty.
		boolean emptyPage = (dto == null || dto.content == null) ? true
				: ((dto.content.showDataList != null && !dto.content.showDataList
				.isEmpty())
				|| (dto.content.product != null && !dto.content.product
				.isEmpty())) ? false : true;
		fragment.noMoreData = emptyPage;

		// A first page resets the decoration, scroll position and list before anything is added;
		// the decoration is enabled and the search head shown only for an empty result.
		if (pageIndex == 1) {
			fragment.itemDecoration.reset();
			fragment.productList.scrollToPosition(0);
			fragment.adapter.clear();
			fragment.itemDecoration.setEnabled(emptyPage);
			fragment.adapter.setHideSearchHead(!emptyPage);
			if (dto == null || dto.content == null) {
				fragment.loadingView.showEmpty();
				fragment.adapter.showLoading();
				return;
			}
			fragment.headView.setHeadInfo(dto.content.description, SearchResultHeadView.HeadType.Product);
			if (emptyPage) {
				// For an empty result the recommended products are still added, and the empty view
				// appears only when there are none.
				if (dto.content.recommendProduct == null || dto.content.recommendProduct.isEmpty()) {
					fragment.loadingView.showEmpty();
				}
				fragment.adapter.addSearchPage(dto.content.recommendProduct, dto.content.queryItem);
				fragment.adapter.showLoading();
				return;
			}
		}
		if (!emptyPage) {
			fragment.page++;
			// showDataList is preferred; product is used only when showDataList is null.
			fragment.adapter.addSearchPage(dto.content.showDataList == null ? dto.content.product : dto.content.showDataList, dto.content.queryItem);
		} else {
			fragment.adapter.showLoading();
		}
	}

	@Override
	public final void onAlert(BaseDTO data) {
		fragment.propertyView.setVisibleBaseChild(View.GONE);
		fragment.loadingView.hideLoading();
		if (fragment.adapter.getItemCount() <= 1) {
			fragment.loadingView.showNetworkError();
		} else {
			fragment.adapter.showLoadError();
			super.onAlert(data);
		}
	}

	@Override
	public final void onStart() {
		fragment.loading = false;
		super.onStart();
	}
}
