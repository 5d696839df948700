/*
 * Handles the product search response for HomeSearchProductFragment, writing directly into the
 * fragment's state and adapter. Keyword searches also report the result total and search info to
 * analytics. Page 1 clears the list and banner, then adds condition and correction rows before
 * choosing between results, an empty item, associated words and recommended products; later pages
 * only append results. The loading flag marks an empty response and drives both reachedEnd and
 * which branch runs.
 */
package com.mia.miababy.module.search;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.MYBISearchInfo;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public final class SearchProductCallback extends ApiCallback<CategoryDto> {
	final HomeSearchProductFragment fragment;

	public SearchProductCallback(HomeSearchProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(VolleyError error) {
		this.fragment.isRequesting = false;
		// A failed first page shows the full load error; later pages keep their items and only
		// mark load-more as failed.
		if (this.fragment.page == 1) {
			this.fragment.showLoadError();
		} else {
			this.fragment.adapter.loadMoreFail();
			super.onError(error);
		}
	}

	@Override
	public final void onSuccess(BaseDTO baseDto) {
		this.fragment.pageLoadingView.showContent();
		CategoryDto dto = (CategoryDto) baseDto;
		if (this.fragment.isKeywordSearch()) {
			// The count is 0 when the response has no content.
			this.fragment.resultCount = dto == null || dto.content == null ? 0 : dto.content.total;
			AnalyticsTracker.addPageParam("Page_ProductSearchResult", "count", Integer.valueOf(this.fragment.resultCount), this.fragment.uuid);
			MYBISearchInfo searchInfo = dto == null || dto.content == null ? null : dto.content.search_info;
			// The current page number is reported before it is advanced further down.
			EventTracker.onEventPageChanged(this.fragment.page, searchInfo);
		}
		ArrayList<CategoryDto.FilterButtonValue> filterArray;
		if (dto != null) {
			filterArray = dto.getFilterArray();
		} else {
			filterArray = new ArrayList<>();
		}
		// Filter buttons are refreshed whenever any are sent; an empty list hides the filter row
		// only on page 1.
		if (!filterArray.isEmpty()) {
			this.fragment.categoryFilterView.setVisibleBaseChild(View.VISIBLE);
			this.fragment.categoryFilterView.setFilterButtons(filterArray);
		} else if (this.fragment.page == 1) {
			this.fragment.categoryFilterView.setVisibleBaseChild(View.GONE);
		}
		// true when the response holds no products, data list or group deals
		this.fragment.loading = dto == null || dto.content == null || (dto.content.showDataList == null || dto.content.showDataList.isEmpty()) && (dto.content.product == null || dto.content.product.isEmpty()) && (dto.content.groupon_list == null || dto.content.groupon_list.isEmpty());
		// reachedEnd mirrors the empty flag computed above.
		this.fragment.reachedEnd = this.fragment.loading;
		if (this.fragment.page == 1) {
			// First page: scroll up, clear items and reset the spacing groups so column parity
			// restarts with the new list.
			this.fragment.recyclerView.scrollToPosition(0);
			this.fragment.adapter.clearItems();
			this.fragment.itemDecoration.reset();
			if (this.fragment.getActivity() instanceof HomeSearchProductActivity) {
				((HomeSearchProductActivity) this.fragment.getActivity()).updateTopBanner(dto != null && dto.content != null ? dto.content.bannerInfo : null);
				// The search bar is hidden only when results are empty and no filter child is
				// selected.
				if (this.fragment.loading && !this.fragment.categoryFilterView.hasSelectedChild()) {
					this.fragment.updateActivitySearchBar(false);
				} else {
					this.fragment.updateActivitySearchBar(true);
				}
			}
			// With no content at all, show a bare empty item, end paging and stop.
			if (dto == null || dto.content == null) {
				this.fragment.adapter.addEmptyItem(null);
				this.fragment.adapter.loadMoreEnd(true);
				this.fragment.adapter.notifyDataSetChanged();
				return;
			}
			// A condition row goes first, as a full-width MultipleItem of type 10 with span 2.
			if (dto.content.category_condition_ext != null && !dto.content.category_condition_ext.isEmpty()) {
				HomeSearchProductAdapter productAdapter = this.fragment.adapter;
				ArrayList<CategoryDto.CategoryConditionExt> conditionExt = dto.content.category_condition_ext;
				if (conditionExt != null && !conditionExt.isEmpty()) {
					SearchCategoryConditionData conditionData = new SearchCategoryConditionData(productAdapter, conditionExt);
					productAdapter.getData().add(new MultipleItem(10, conditionData, 2));
				}
			}
			// Correction tips come next, as a full-width item of type 1, when tips_data is
			// present.
			if (dto.content.correct_tips != null && dto.content.correct_tips.tips_data != null) {
				HomeSearchProductAdapter productAdapter = this.fragment.adapter;
				CategoryDto.SearchCorrectTips correctTips = dto.content.correct_tips;
				if (correctTips != null) {
					productAdapter.getData().add(new MultipleItem(1, correctTips, 2));
				}
			}
			// Empty first page: with neither correct_words nor recommendations, only the empty
			// item shows. Associated words come first when present, followed by any
			// recommendations. With recommendations but no words, the empty item goes before them
			// when correct_tips is absent or carries tips_data.
			if (this.fragment.loading) {
				if ((dto.content.correct_words == null || dto.content.correct_words.isEmpty()) && (dto.content.recommendProduct == null || dto.content.recommendProduct.isEmpty())) {
					this.fragment.adapter.addEmptyItem(dto.content.description);
					this.fragment.adapter.loadMoreEnd(true);
				}
				if (dto.content.correct_words != null && !dto.content.correct_words.isEmpty()) {
					this.fragment.adapter.addAssociateItem(dto.content.correct_words);
					if (dto.content.recommendProduct != null && !dto.content.recommendProduct.isEmpty()) {
						this.fragment.adapter.addRecommendItem();
						this.fragment.adapter.appendDataItems(dto.content.recommendProduct);
						this.fragment.adapter.loadMoreEnd(false);
					}
				} else if (dto.content.recommendProduct != null && !dto.content.recommendProduct.isEmpty()) {
					if (dto.content.correct_tips == null || dto.content.correct_tips.tips_data != null) {
						this.fragment.adapter.addEmptyItem(dto.content.description);
					}
					this.fragment.adapter.addRecommendItem();
					this.fragment.adapter.appendDataItems(dto.content.recommendProduct);
					this.fragment.adapter.loadMoreEnd(false);
				}
				this.fragment.adapter.notifyDataSetChanged();
				// Returns so the append logic below does not run for an empty first page.
				return;
			}
		}
		// Results are inserted, and associated words are added only on page 1. With no
		// recommendations the page advances for the next load. Otherwise recommendations are
		// appended and paging ends without advancing; for example, page 2 with 3 recommendations
		// appends them and calls loadMoreEnd(false).
		if (!this.fragment.loading) {
			this.fragment.adapter.insertQueryItem(dto.content.showDataList, dto.content.queryItem);
			if (dto.content.correct_words != null && !dto.content.correct_words.isEmpty() && this.fragment.page == 1) {
				this.fragment.adapter.addAssociateItem(dto.content.correct_words);
			}
			if (dto.content.recommendProduct == null || dto.content.recommendProduct.isEmpty()) {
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
		// Mirrors onError: a full error on page 1, a load-more failure after that.
		this.fragment.isRequesting = false;
		if (this.fragment.page == 1) {
			this.fragment.showLoadError();
		} else {
			this.fragment.adapter.loadMoreFail();
			super.onAlert(data);
		}
	}

	@Override
	public final void onStart() {
		this.fragment.isRequesting = false;
	}
}
