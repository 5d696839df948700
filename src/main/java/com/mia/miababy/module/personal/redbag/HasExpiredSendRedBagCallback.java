/*
 * Applies a MySendRedBagList response to HasExpiredSendRedBagFragment, reading and writing its
 * content, shareInfos, loaded, listView and pageLoadingView directly. onStart closes the loading
 * state through finishLoading, onSuccess stores the page and binds it, and onError picks a
 * full-page error or a toast. The adapter's share list decides which error form is used.
 */
package com.mia.miababy.module.personal.redbag;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MySendRedBagList;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;

final class HasExpiredSendRedBagCallback extends ApiCallback<MySendRedBagList> {
    final HasExpiredSendRedBagFragment fragment;

    HasExpiredSendRedBagCallback(HasExpiredSendRedBagFragment hasExpiredSendRedBagFragment) {
        this.fragment = hasExpiredSendRedBagFragment;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // The page-wide error shows only when the adapter has no share rows; with rows present, a
        // toast is shown instead so the list stays visible.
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
        // If redbag_share_lists is null, nothing is bound and loaded keeps its previous value.
        if (this.fragment.shareInfos != null) {
            // An empty page means nothing more to fetch. For example, 0 entries sets loaded =
            // true; 8 entries sets it to false.
            this.fragment.loaded = this.fragment.shareInfos.size() == 0 || this.fragment.shareInfos.isEmpty();
            this.fragment.listView.onLoadMoreComplete(this.fragment.loaded);
            HasExpiredSendRedBagFragment.bindData(this.fragment);
        }
    }

    @Override
    public final void onStart() {
        // Runs as the response arrives: the refresh indicator ends and the loading view is hidden.
        this.fragment.listView.onRefreshComplete();
        this.fragment.pageLoadingView.hideLoading();
        HasExpiredSendRedBagFragment.finishLoading(this.fragment);
    }

    @Override
    public final void onLoginRequired() {
        super.onLoginRequired();
        // Runs after the base handling and registers the fragment with EventBusProxy as the login
        // target.
        EventBusProxy.setLoginTarget(this.fragment);
    }
}
