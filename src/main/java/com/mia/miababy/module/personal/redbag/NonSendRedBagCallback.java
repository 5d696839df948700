/*
 * Applies a MySendRedBagList response to NonSendRedBagFragment through its fields. onStart ends
 * the refresh and loading UI and calls finishLoading, onSuccess stores content, shareInfos and
 * loaded and then binds, and onError shows a full-page error or a toast. Which error form appears
 * depends on whether the adapter already lists shares.
 */
package com.mia.miababy.module.personal.redbag;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MySendRedBagList;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;

final class NonSendRedBagCallback extends ApiCallback<MySendRedBagList> {
    final NonSendRedBagFragment fragment;

    NonSendRedBagCallback(NonSendRedBagFragment nonSendRedBagFragment) {
        this.fragment = nonSendRedBagFragment;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // The full-page error is used only for an empty list; otherwise a toast keeps the existing
        // share rows visible.
        if (this.fragment.adapter.getShareList().isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.fragment.pageLoadingView.showContent();
        MySendRedBagList mySendRedBagList = (MySendRedBagList) baseDTO;
        this.fragment.content = mySendRedBagList.content;
        this.fragment.shareInfos = this.fragment.content.redbag_share_lists;
        // A null redbag_share_lists skips binding and leaves loaded unchanged.
        if (this.fragment.shareInfos != null) {
            // loaded becomes true only for an empty page. For example, 0 shares gives true and 5
            // shares gives false.
            this.fragment.loaded = this.fragment.shareInfos.size() == 0 || this.fragment.shareInfos.isEmpty();
            this.fragment.listView.onLoadMoreComplete(this.fragment.loaded);
            NonSendRedBagFragment.bindData(this.fragment);
        }
    }

    @Override
    public final void onStart() {
        // Runs as the response arrives: the refresh indicator ends and the loading view is hidden.
        this.fragment.listView.onRefreshComplete();
        this.fragment.pageLoadingView.hideLoading();
        NonSendRedBagFragment.finishLoading(this.fragment);
    }

    @Override
    public final void onLoginRequired() {
        super.onLoginRequired();
        // The fragment becomes EventBusProxy's login target once the base handling has run.
        EventBusProxy.setLoginTarget(this.fragment);
    }
}
