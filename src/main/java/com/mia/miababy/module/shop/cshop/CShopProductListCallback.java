/*
 * Receives one page of the fragment's product list. Each callback keeps the page number it was
 * created for. onStart and onSuccess act only while that number still equals the fragment's
 * current page, so a late response cannot update the list or the loading state. Errors and alerts
 * are reported whatever the page.
 */
package com.mia.miababy.module.shop.cshop;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CShopProductListDTO;

final class CShopProductListCallback extends ApiCallback<CShopProductListDTO> {

    final CShopFragment fragment;
    final int page;

    CShopProductListCallback(CShopFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // With an empty adapter the whole page switches to the network error view. Otherwise the
        // inherited error handling runs and the loaded items stay.
        if(this.fragment.adapter.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            super.onError(volleyError);
        }

    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // The answer to a page asked for before a refresh is dropped.
        if (this.page == this.fragment.page) {
            CShopFragment.onProductListLoaded(this.fragment, baseDTO);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if(this.fragment.adapter.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            super.onAlert(baseDTO);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // A stale callback neither stops the refresh spinner nor resets the loading state.
        if (this.page == this.fragment.page) {
            this.fragment.listView.onRefreshComplete();
            CShopFragment.resetLoading(this.fragment);
        }
    }
}
