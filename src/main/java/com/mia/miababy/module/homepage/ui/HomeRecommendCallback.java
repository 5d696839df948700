/*
 * Hands the home recommend list response to HomeFragment.handleRecommendList and manages request
 * state. onStart resets the requesting flag and ends the refresh indicator. Errors choose between
 * an error view and a toast.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeRecommendListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class HomeRecommendCallback extends ApiCallback {
    final HomeFragment homeFragment;

    HomeRecommendCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeFragment.handleRecommendList(this.homeFragment, (HomeRecommendListDTO) baseDTO);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // Empty recommendData means nothing is listed, so the full network error view is shown.
        // Otherwise a toast keeps the existing list visible.
        if (this.homeFragment.recommendData.isEmpty()) {
            this.homeFragment.loadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onStart() {
        HomeFragment.resetRequesting(this.homeFragment);
        this.homeFragment.recyclerView.onRefreshComplete();
    }
}
