/*
 * Supplies pages of the user's past free-buy rounds to FreeBuyHistoryFragment. Both load and
 * loadMore request the history endpoint with the holder's current page number. Whatever the base
 * class delivers (a fresh set, an appended page or a replacement) ends in the same refresh of the
 * fragment's adapter. Failures, finished loads and reload starts map onto the fragment's loading
 * view, a toast and the list's refresh state.
 */
package com.mia.miababy.module.funplay.freebuy;

import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.FreeBuyApi;
import com.mia.miababy.dto.FreeBuyHistories;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class FreeBuyHistoryLoader extends DataListHolder {

    final FreeBuyHistoryFragment fragment;

    FreeBuyHistoryLoader(FreeBuyHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void load(RequestCallback callback) {
        FreeBuyApi.requestWithHost("/operation/userPanicBuyHistoryInfo/",
                FreeBuyHistories.class,
                new FreeBuyHistoryDataExtractor(callback),
                new ApiParam("page", Integer.valueOf(this.getPageNumber())));
    }

    @Override
    public final void loadMore(RequestCallback callback) {
        // This is the same request as load, so which page is fetched rests only on getPageNumber.
        this.load(callback);
    }

    @Override
    protected final void onItemsSet(ArrayList<? extends MYData> items) {
        this.onItemsReplaced(items);
    }

    @Override
    protected final void onItemsAppended(ArrayList<? extends MYData> newItems) {
        this.onItemsReplaced(newItems);
    }

    @Override
    protected final void onItemsReplaced(ArrayList<? extends MYData> list) {
        // UI work is skipped once the fragment has no activity, because the response can arrive
        // after the fragment is detached.
        if(fragment.getActivity() != null) {
            fragment.pageLoadingView.showContent();
            fragment.requestAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onLoadFailed() {
        if(fragment.requestAdapter.isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final void onLoadFinished() {
        fragment.listView.onRefreshComplete();
    }

    @Override
    protected final void onReloadStart() {
        fragment.pageLoadingView.showLoading();
    }

}
