/*
 * Pages monopoly products for MonopolyDetailFragment and applies each result to its views. load
 * writes the page number into the shared params map and issues the request with a
 * MonopolyProductsResponse. The result hooks act only while the fragment's adapter still holds
 * this loader, so results from a loader that has since been swapped out leave the screen
 * untouched. Items are counted as two-column rows.
 */
package com.mia.miababy.module.product.list;

import android.view.View;
import com.mia.miababy.api.CategorySearchApi;
import com.mia.miababy.dto.MonopolyProducts;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class MonopolyProductsLoader extends DataListHolder {
    final MonopolyDetailFragment fragment;
    /**
     * Map supplied by the caller and written on each load, so it keeps filter keys between pages
     * while page is replaced.
     */
    private HashMap<String, Object> params;

    public MonopolyProductsLoader(MonopolyDetailFragment fragment, HashMap params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public final void load(RequestCallback callback) {
        // Without a monopoly on the fragment no request is sent.
        if (this.fragment.monopoly != null) {
            this.params.put("page", Integer.valueOf(getPageNumber()));
            CategorySearchApi.request("/monopoly/lists/", MonopolyProducts.class, new MonopolyProductsResponse(this.fragment, callback), this.params);
        }
    }

    @Override
    public final void loadMore(RequestCallback callback) {
        load(callback);
    }

    @Override
    protected final void onItemsSet(ArrayList<? extends MYData> list) {
        // Requires the fragment to be attached to an activity and this loader to still be the
        // adapter's request.
        if (this.fragment.getActivity() != null && this.fragment.requestAdapter.getRequest() == this) {
            this.fragment.pageLoadingView.showContent(true);
            if (hasOnlyLoadingItems()) {
                // Removing the header before adding it keeps the empty-state header in the list at
                // most once across repeated empty results.
                this.fragment.refreshListView.getRefreshableView().removeHeaderView(this.fragment.topEmptyView);
                this.fragment.refreshListView.addHeaderView(this.fragment.topEmptyView);
                this.fragment.topEmptyView.setVisibility(View.VISIBLE);
                AppUtils.showToastRes(R.string.sepcial_select_nodata);
            } else {
                this.fragment.refreshListView.getRefreshableView().removeHeaderView(this.fragment.topEmptyView);
                this.fragment.topEmptyView.setVisibility(View.GONE);
            }
            this.fragment.requestAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // Converts item count to row count, rounding up: 5 items give 3 rows, 4 give 2.
        int columnSize = super.getItemCount();
        if (columnSize == 0) {
            return 0;
        }
        return (columnSize + 1) / 2;
    }

    @Override
    protected final void onItemsAppended(ArrayList<? extends MYData> contentList) {
        // Appended and replaced pages reuse the same view update; appending also reports whether
        // the new page was null or empty.
        onItemsSet(contentList);
        this.fragment.refreshListView.onLoadMoreComplete(contentList == null || contentList.isEmpty());
    }

    @Override
    protected final void onItemsReplaced(ArrayList<? extends MYData> contentList) {
        onItemsSet(contentList);
    }

    @Override
    protected final void onLoadFailed() {
        // The same current-loader check applies to failures; an empty adapter gets the full-page
        // error, a filled one a toast and the list's load-more error.
        if (this.fragment.requestAdapter.getRequest() == this) {
            if (this.fragment.requestAdapter.isEmpty()) {
                this.fragment.pageLoadingView.showNetworkError();
                return;
            }
            AppUtils.showToastRes(R.string.netwrok_error_hint);
            this.fragment.refreshListView.showLoadNetworkError();
        }
    }

    @Override
    protected final void onLoadFinished() {
        this.fragment.pageLoadingView.hideLoading();
        this.fragment.refreshListView.onRefreshComplete();
    }

    @Override
    protected final void onReloadStart() {
        this.fragment.pageLoadingView.showLoading();
    }
}
