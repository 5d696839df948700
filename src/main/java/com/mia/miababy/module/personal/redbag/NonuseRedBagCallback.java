/*
 * Applies a MyReceiveRedBagList response to NonuseRedBagFragment by writing its content, redBags
 * and loaded fields and driving its listView and pageLoadingView. onStart ends the loading state
 * via finishLoading, onSuccess stores the page and binds, and onError picks between a page-wide
 * error and a toast. That choice depends on the adapter's current receive list.
 */
package com.mia.miababy.module.personal.redbag;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MyReceiveRedBagList;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;

final class NonuseRedBagCallback extends ApiCallback<MyReceiveRedBagList> {
    final NonuseRedBagFragment fragment;

    NonuseRedBagCallback(NonuseRedBagFragment nonuseRedBagFragment) {
        this.fragment = nonuseRedBagFragment;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // The page-wide error appears only when no received rows are shown; otherwise a toast
        // keeps the list in place.
        if (this.fragment.adapter.getReceiveList().isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.fragment.pageLoadingView.showContent();
        MyReceiveRedBagList myReceiveRedBagList = (MyReceiveRedBagList) baseDTO;
        this.fragment.content = myReceiveRedBagList.content;
        this.fragment.redBags = this.fragment.content.redbag_lists;
        // A null redbag_lists leaves loaded and the bound rows untouched.
        if (this.fragment.redBags != null) {
            // An empty page sets loaded = true, for example 0 items; a page of 6 sets it to false.
            this.fragment.loaded = this.fragment.redBags.size() == 0 || this.fragment.redBags.isEmpty();
            this.fragment.listView.onLoadMoreComplete(this.fragment.loaded);
            NonuseRedBagFragment.bindData(this.fragment);
        }
    }

    @Override
    public final void onStart() {
        // Runs as the response arrives: the refresh indicator ends and the loading view is hidden.
        this.fragment.listView.onRefreshComplete();
        this.fragment.pageLoadingView.hideLoading();
        NonuseRedBagFragment.finishLoading(this.fragment);
    }

    @Override
    public final void onLoginRequired() {
        super.onLoginRequired();
        // Registers the fragment with EventBusProxy as the login target after the base handling.
        EventBusProxy.setLoginTarget(this.fragment);
    }
}
