/*
 * Applies one page of product search results to the fragment. Each callback remembers its page
 * number, and its handlers first check that it is still the fragment's lastSearch, so replies to
 * superseded requests change nothing. On data it sets the end-of-data flag, shows or hides the
 * filter bar and shifts the loading view to match, replaces the list on page 1 or appends
 * otherwise, and stores page + 1 as the next page. Errors show a full-page network error when
 * nothing is loaded yet, and a toast otherwise.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

final class ProductSearchResultCallback extends ApiCallback {
    final MYGroupProductSearchResultFragment fragment;
    final int page;

    ProductSearchResultCallback(MYGroupProductSearchResultFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // The answer to a request that a later one overtook is dropped, here and below.
        if (this.fragment.lastSearch != this) {
            return;
        }
        // With no items on screen, the whole page shows the network error; otherwise the loaded
        // list stays visible.
        if (this.fragment.items.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        // The base callback shows no error itself; onError decides how a failure is shown.
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // Alerts are handled like network failures, passing a null error.
        this.onError((VolleyError) null);
    }

    @Override
    public final void onStart() {
        if (this.fragment.lastSearch == this) {
            // Only the current request clears the fragment's loading flag.
            this.fragment.loading = false;
        }
    }

    @Override
    public final void onData(BaseDTO data) {
        CategoryDto result = (CategoryDto) data;
        super.onData(result);
        if (this.fragment.lastSearch != this) {
            return;
        }
        this.fragment.pageLoadingView.showContent();
        // An empty page sets noMoreData, which stops ProductSearchLoadMoreListener from asking for
        // more.
        if (result.content == null || result.content.showDataList == null || result.content.showDataList.isEmpty()) {
            this.fragment.noMoreData = true;
        } else {
            this.fragment.noMoreData = false;
        }

        ArrayList<CategoryDto.FilterButtonValue> filters;
        if (result == null || result.content == null) {
            filters = new ArrayList<>();
        } else {
            filters = result.getFilterArray();
        }
        boolean hasFilter = !filters.isEmpty();

        // When filters come back, the filter bar is shown and the loading view is pushed down 45dp
        // so that it sits below the bar.
        if (hasFilter) {
            this.fragment.propertyView.setVisibleBaseChild(View.VISIBLE);
            this.fragment.propertyView.setFilterButtons(filters);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.fragment.pageLoadingView.getLayoutParams();
            params.topMargin = DensityUtil.dpToPx(45.0f);
            this.fragment.pageLoadingView.setLayoutParams(params);
        } else if (page == 1) {
            this.fragment.propertyView.setVisibleBaseChild(View.GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.fragment.pageLoadingView.getLayoutParams();
            params.topMargin = 0;
            this.fragment.pageLoadingView.setLayoutParams(params);
        }

        // Page 1 scrolls to the top and clears the list before adding, so a fresh search replaces
        // the old results instead of appending to them.
        if (page == 1) {
            this.fragment.pullToRefreshView.getRefreshableView().scrollToPosition(0);
            this.fragment.items.clear();
        }

        if (result.content != null && result.content.showDataList != null) {
            result.clearDirtyData();
            this.fragment.items.addAll(result.content.showDataList);
            // Reported before fragment.page is advanced at the end of this method.
            EventTracker.onEventPageChanged(this.fragment.page, result.content.search_info);
        }
        // A page-1 reply with no products shows the empty state in place of the content.
        if (this.fragment.items.isEmpty()) {
            this.fragment.pageLoadingView.showEmpty();
        }
        this.fragment.adapter.notifyDataSetChanged();
        // Example: a reply for page 1 stores 2, so the next load-more asks for page 2.
        this.fragment.page = page + 1;
    }
}
