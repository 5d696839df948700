/*
 * Handles one product-list page request for GrouponDetailProductListFragment and remembers which
 * page it asked for. onStart completes the refresh view and clears the fragment's loading flag.
 * onSuccess replaces the list on page 1 and appends on later pages, then advances the fragment's
 * page counter.
 */
package com.mia.miababy.module.groupon.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponCategoryProductDto;
import com.mia.miababy.model.MYData;

final class ProductListCallback extends ApiCallback {

    private final GrouponDetailProductListFragment fragment;
    private final int page;

    ProductListCallback(GrouponDetailProductListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError e) {
        // Only an empty list falls back to the error page; a failed load-more leaves the products
        // already shown in place.
        if (fragment.products.isEmpty()) {
            fragment.pageView.showNetworkError();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        onError(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.refreshView.onRefreshComplete();
        fragment.loading = false;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        GrouponCategoryProductDto productDto = (GrouponCategoryProductDto) dto;
        super.onSuccess(productDto);
        fragment.pageView.showContent();
        // An empty or missing item list ends paging until the next refresh resets noMoreData.
        fragment.noMoreData = productDto.content == null ||
                productDto.content.groupon_item_list == null ||
                productDto.content.groupon_item_list.isEmpty();
        if (page == 1) {
            fragment.products.clear();
        }
        if (productDto.content != null && productDto.getProductList() != null) {
            fragment.products.addAll(productDto.content.groupon_item_list);
        }
        // An empty first page gets one blank MYData, so the list is never empty; how that row is
        // drawn is up to the adapter.
        if (page == 1 && fragment.products.isEmpty()) {
            MYData data = new MYData();
            fragment.products.add(data);
        }
        fragment.adapter.notifyDataSetChanged();
        // For example, loading page 1 sets page to 2, so the next load-more requests page 2.
        fragment.page = page + 1;
    }
}
