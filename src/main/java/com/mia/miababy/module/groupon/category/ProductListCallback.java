/*
 * Handles one page of products for GrouponCategoryFragment. It updates the end-of-list flag and
 * advances the page. Page 1 replaces the list, and later pages are merged in. Once the tab data
 * needed for a first-level category has also arrived, it shows the content, fills the header and
 * refreshes the adapter.
 */
package com.mia.miababy.module.groupon.category;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponCategoryProductDto;
import com.mia.miababy.utils.AppUtils;

final class ProductListCallback extends ApiCallback {

    final GrouponCategoryFragment fragment;

    ProductListCallback(GrouponCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);

        // With nothing loaded yet the whole page shows an error. Otherwise only the list footer
        // shows an error, and the loaded products stay.
        if (this.fragment.products.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            this.fragment.listView.showLoadNetworkError();
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        // A server alert is handled exactly like a network error.
        onError(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the in-flight guard so the next loadData can send again, and ends any
        // pull-to-refresh animation.
        this.fragment.requesting = false;
        this.fragment.listView.refreshComplete();
    }

    @Override
    public void onData(BaseDTO data) {
        GrouponCategoryProductDto productDto = (GrouponCategoryProductDto) data;
        this.fragment.productsLoaded = true;
        // A missing or empty page marks the end of the list and stops further load-more requests.
        this.fragment.noMoreData = productDto.getProductList() == null || productDto.getProductList().isEmpty();

        // On page 1 the old list is cleared only now, when the replacement has arrived.
        if (this.fragment.page == 1) {
            this.fragment.products.clear();
        }

        // The page advances even when this page came back empty.
        this.fragment.page++;
        AppUtils.mergeById(fragment.products, productDto.getProductList());

        // productsLoaded is true here, so this returns only for a first-level category whose tabs
        // have not arrived yet. NavigationTabCallback then completes the display.
        if (!this.fragment.navigationLoaded && this.fragment.isFirstCategory || !this.fragment.productsLoaded) {
            return;
        }

        this.fragment.pageLoadingView.showContent();
        this.fragment.headerView.setData(this.fragment.navigationTabs);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.listView.onLoadMoreComplete(this.fragment.noMoreData);
    }
}
