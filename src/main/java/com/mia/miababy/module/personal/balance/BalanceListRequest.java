/*
 * Loads pages of the user's balance history for UserBalanceActivity and updates that activity's
 * views as results arrive. load, loadMore and reloadWith send the same request with the current
 * page number and differ only in the load style passed to BalanceListParser. Set, appended and
 * replaced items all run one refresh of the loading view, empty footer and adapter.
 */
package com.mia.miababy.module.personal.balance;

import android.view.View;

import com.mia.miababy.api.ApiClient;
import com.mia.miababy.dto.UserBalanceList;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class BalanceListRequest extends DataListHolder {
    final UserBalanceActivity activity;

    BalanceListRequest(UserBalanceActivity activity) {
        this.activity = activity;
    }


    private void requestBalanceList(RequestAdapter.ArrayLoadStyle loadStyle,RequestCallback callback){
        BalanceListParser request = new BalanceListParser(this.activity,loadStyle,callback);
        // The page number comes from DataListHolder's paging state, which decides which page is
        // fetched.
        int page = this.getPageNumber();
        HashMap<String,Object> hashMap = new HashMap<String, Object>();
        hashMap.put("page",page);
        ApiClient.request("/balance/getUserBalanceList/",UserBalanceList.class,request,hashMap);
    }
    @Override
    public final void load(RequestCallback callback) {
        this.requestBalanceList(RequestAdapter.ArrayLoadStyle.REFRESH,callback);
    }

    @Override
    public final void loadMore(RequestCallback callback) {
        this.requestBalanceList(RequestAdapter.ArrayLoadStyle.LOAD_MORE,callback);
    }

    @Override
    protected final void onItemsSet(ArrayList<? extends MYData> list) {
        this.activity.loadingView.showContent();
        // When the holder has only loading placeholders, the footer's first child, the empty
        // layout, is shown; otherwise it is hidden.
        boolean hasData = !this.hasOnlyLoadingItems();
        this.activity.footerView.getChildAt(0).setVisibility(hasData ? View.GONE: View.VISIBLE);
        this.activity.requestAdapter.notifyDataSetChanged();
    }

    @Override
    public final void reloadWith(RequestCallback callback) {
        this.requestBalanceList(RequestAdapter.ArrayLoadStyle.LOAD_DATA,callback);
    }

    @Override
    protected final void onItemsAppended(ArrayList<? extends MYData> list) {
        this.onItemsSet(list);
    }

    @Override
    protected final void onItemsReplaced(ArrayList<? extends MYData> list) {
        this.onItemsSet(list);
    }

    @Override
    protected final void onLoadFailed() {
        // A header with data means earlier content is on screen, so a toast keeps it visible
        // instead of replacing the page with the error state.
        if(this.activity.headerView.hasData()) {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }else {
            this.activity.loadingView.showNetworkError();
        }
    }

    @Override
    protected final void onLoadFinished() {
        this.activity.loadingView.hideLoading();
        this.activity.listView.onRefreshComplete();
    }

    @Override
    protected final void onReloadStart() {
        this.activity.loadingView.showLoading();
    }
}
