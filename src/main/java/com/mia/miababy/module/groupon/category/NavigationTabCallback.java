/*
 * Handles the navigation-tab response for GrouponCategoryFragment. It stores the tab list and
 * marks navigation as loaded. Once products have also loaded, it shows the content, fills the
 * header and refreshes the list.
 */
package com.mia.miababy.module.groupon.category;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponNavigationTabDTO;

final class NavigationTabCallback extends ApiCallback {

    final GrouponCategoryFragment fragment;

    NavigationTabCallback(GrouponCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // A tab error switches to the error page only when no products are shown, so products
        // already on screen stay visible.
        if (this.fragment.products.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        // A server alert is handled exactly like a network error.
        onError(null);
    }

    @Override
    public void onData(BaseDTO data) {
        GrouponNavigationTabDTO navigationTabDto = (GrouponNavigationTabDTO) data;
        // Missing content keeps whatever tabs were stored before.
        if (navigationTabDto.content != null) {
            this.fragment.navigationTabs = navigationTabDto.content.groupon_tab_list;
        }
        this.fragment.navigationLoaded = true;
        // navigationLoaded was just set, so this returns only while products are still missing. In
        // that case ProductListCallback finishes the display later.
        if (!this.fragment.navigationLoaded && this.fragment.isFirstCategory || !this.fragment.productsLoaded) {
            return;
        }

        this.fragment.pageLoadingView.showContent();
        this.fragment.headerView.setData(this.fragment.navigationTabs);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.listView.onLoadMoreComplete(this.fragment.noMoreData);
    }
}
