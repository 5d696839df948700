/*
 * Handles the category search response for HomeSearchProductFragment, writing straight into the
 * fragment's fields and adapter. Page 1 resets the list, spacing decoration and top banner before
 * filling the list, while later pages only append. Whether the response is empty decides three
 * things: whether the list shows an empty item, recommended products or more results, and whether
 * paging ends. Errors and alerts show a full-page error on page 1 and a load-more failure on later
 * pages.
 */
package com.mia.miababy.module.search;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;

import java.util.ArrayList;

public final class SearchCategoryCallback extends ApiCallback<CategoryDto> {
	final HomeSearchProductFragment fragment;

	public SearchCategoryCallback(HomeSearchProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		this.fragment.isRequesting = false;
		// A failed first page has nothing to keep, so the whole view shows the error; later pages
		// keep their items and only mark load-more as failed.
		if (this.fragment.page == 1) {
			this.fragment.showLoadError();
		} else {
			this.fragment.adapter.loadMoreFail();
			super.onError(error);
		}
	}

	@Override
	public final void onSuccess(BaseDTO baseDto) {
		// A null dto is treated as having no filters and no data.
		this.fragment.pageLoadingView.showContent();
		CategoryDto dto = (CategoryDto) baseDto;
		ArrayList<CategoryDto.FilterButtonValue> filterArray;
		if (dto != null) {
			filterArray = dto.getFilterArray();
		} else {
			filterArray = new ArrayList<>();
		}
		// Filter buttons are refreshed whenever the response sends any; on page 1 an empty filter
		// list hides the filter row, and later pages leave the row as it was.
		if (!filterArray.isEmpty()) {
			this.fragment.categoryFilterView.setVisibleBaseChild(View.VISIBLE);
			this.fragment.categoryFilterView.setFilterButtons(filterArray);
		} else if (this.fragment.page == 1) {
			this.fragment.categoryFilterView.setVisibleBaseChild(View.GONE);
		}
		boolean dataEmpty = false;
		// Empty means no dto, no content, or both showDataList and product null or empty; for
		// example, an empty showDataList with 3 products is not empty.
		if (dto == null || dto.content == null || ((dto.content.showDataList == null || dto.content.showDataList.isEmpty()) && (dto.content.product == null || dto.content.product.isEmpty()))) {
			dataEmpty = true;
		}
		// reachedEnd follows whether this page came back empty.
		this.fragment.reachedEnd = dataEmpty;
		// First page: reset the spacing groups, jump to the top and clear items so old results are
		// not mixed with new ones.
		if (this.fragment.page == 1) {
			this.fragment.itemDecoration.reset();
			this.fragment.recyclerView.scrollToPosition(0);
			this.fragment.adapter.clearItems();
			if (this.fragment.getActivity() instanceof HomeSearchProductActivity) {
				((HomeSearchProductActivity) this.fragment.getActivity()).updateTopBanner(dto != null && dto.content != null ? dto.content.bannerInfo : null);
				// The search bar is hidden only when the result is empty and no filter child is
				// selected.
				if (dataEmpty && !this.fragment.categoryFilterView.hasSelectedChild()) {
					this.fragment.updateActivitySearchBar(false);
				} else {
					this.fragment.updateActivitySearchBar(true);
				}
			}
			if (dataEmpty) {
				// Empty first page with no recommendations: show the empty item and end paging
				// with loadMoreEnd(true). With recommendations, the empty item is followed by the
				// recommendation header and items, ending with loadMoreEnd(false).
				if (dto == null || dto.content == null || dto.content.recommendProduct == null || dto.content.recommendProduct.isEmpty()) {
					this.fragment.adapter.addEmptyItem(dto != null && dto.content != null ? dto.content.description : null);
					this.fragment.adapter.loadMoreEnd(true);
				} else {
					this.fragment.adapter.addEmptyItem(dto.content.description);
					this.fragment.adapter.addRecommendItem();
					this.fragment.adapter.appendDataItems(dto.content.recommendProduct);
					this.fragment.adapter.loadMoreEnd(false);
				}
				this.fragment.adapter.notifyDataSetChanged();
				// Returns early so the paging code below does not run for an empty first page.
				return;
			}
		}
		// Results are inserted first. The page counter advances only when there are no
		// recommendations or this is not page 1. Otherwise recommendations are appended and paging
		// ends, so page 1 with 5 recommendations stays at page 1.
		if (!dataEmpty) {
			this.fragment.adapter.insertQueryItem(dto.content.showDataList, dto.content.queryItem);
			if (dto.content.recommendProduct == null || dto.content.recommendProduct.isEmpty() || this.fragment.page != 1) {
				this.fragment.page++;
				this.fragment.adapter.loadMoreComplete();
			} else {
				this.fragment.adapter.addRecommendItem();
				this.fragment.adapter.appendDataItems(dto.content.recommendProduct);
				this.fragment.adapter.loadMoreEnd(false);
			}
		} else {
			// An empty later page just ends paging.
			this.fragment.adapter.loadMoreEnd(false);
		}
		this.fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onAlert(BaseDTO data) {
		super.onAlert(data);
		this.fragment.isRequesting = false;
		// Same split as onError: a full error on page 1, a load-more failure after that.
		if (this.fragment.page == 1) {
			this.fragment.showLoadError();
		} else {
			this.fragment.adapter.loadMoreFail();
			super.onAlert(data);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.fragment.isRequesting = false;
	}
}
