/*
 * Handles the shop index request for the fragment. On success it stores the returned index data
 * and starts a non-refresh load through loadData(false). On an error or alert it stops the
 * pull-to-refresh spinner and reports the failure, and onStart resets the fragment's loading
 * state.
 */
package com.mia.miababy.module.shop.cshop;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CShopIndexDTO;

final class CShopIndexCallback extends ApiCallback<CShopIndexDTO> {

    final CShopFragment fragment;

    CShopIndexCallback(CShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        this.fragment.listView.onRefreshComplete();
        // The full-page network error appears only while the adapter is empty. Once items are
        // listed, the inherited error handling runs and the list stays on screen.
        if(this.fragment.adapter.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            super.onError(volleyError);
        }

    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        this.fragment.indexData = (CShopIndexDTO)baseDTO;
        this.fragment.loadData(false);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        this.fragment.listView.onRefreshComplete();
        // Alert responses take the same route as network errors.
        if(this.fragment.adapter.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            super.onAlert(baseDTO);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        CShopFragment.resetLoading(this.fragment);
    }
}
