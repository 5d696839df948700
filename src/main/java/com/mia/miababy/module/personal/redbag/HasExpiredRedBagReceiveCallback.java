/*
 * Applies the result of a MyReceiveRedBagList request to HasExpiredRedBagFragment by writing
 * straight into its fields and views. onStart ends the loading UI and calls finishLoading,
 * onSuccess stores content, redBags and loaded and then binds, and onError chooses between a
 * full-page error and a toast. That choice depends on what the adapter already holds.
 */
package com.mia.miababy.module.personal.redbag;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MyReceiveRedBagList;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;

final class HasExpiredRedBagReceiveCallback extends ApiCallback<MyReceiveRedBagList> {
    final HasExpiredRedBagFragment fragment;

    HasExpiredRedBagReceiveCallback(HasExpiredRedBagFragment hasExpiredRedBagFragment) {
        this.fragment = hasExpiredRedBagFragment;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // The full-page network error appears only while no rows are shown; once rows are listed,
        // a toast keeps them on screen.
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
        // When redbag_lists is null, loaded, the load-more state and the bound rows all stay as
        // they were.
        if (this.fragment.redBags != null) {
            // An empty page marks the list fully loaded, for example 0 items gives loaded = true,
            // while 10 items gives false and leaves load-more open.
            this.fragment.loaded = this.fragment.redBags.size() == 0 || this.fragment.redBags.isEmpty();
            this.fragment.listView.onLoadMoreComplete(this.fragment.loaded);
            HasExpiredRedBagFragment.bindData(this.fragment);
        }
    }

    @Override
    public final void onStart() {
        // Runs as the response arrives: the pull-to-refresh indicator ends and the loading
        // view is hidden.
        this.fragment.listView.onRefreshComplete();
        this.fragment.pageLoadingView.hideLoading();
        HasExpiredRedBagFragment.finishLoading(this.fragment);
    }

    @Override
    public final void onLoginRequired() {
        super.onLoginRequired();
        // After the base handling, the fragment is registered with EventBusProxy as the login
        // target.
        EventBusProxy.setLoginTarget(this.fragment);
    }
}
