/*
 * Pages through the public inspection history. loadPage requests one page by number through a
 * HistoryResponseListener tied to that page, and the listener fills items, refreshes the adapter
 * and advances page. Load-more events from the list and the error retry both call loadPage with
 * the current page. The requesting flag stops requests from overlapping, and noMoreData stops
 * further load-more calls once a page comes back empty.
 */
package com.mia.miababy.module.toppick.checkout;

import android.os.Bundle;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.HttpApi;
import com.mia.miababy.dto.FactoryCheckoutHistoryDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.FactoryInfo;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 公开验货历史列表
 */

public class FactoryCheckoutHistoryActivity extends BaseActivity {
    PageLoadingView pageLoadingView;
    private PullToRefreshListView refreshList;

    boolean requesting;
    boolean noMoreData;
    /**
     * The next page to request. It starts at 1 and is set to the loaded page plus one after each
     * success, so a failed load retries the same page.
     */
    int page = 1;
    ArrayList<FactoryInfo> items = new ArrayList<FactoryInfo>();
    FactoryCheckoutHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toppick_factory_checkout_history);
        this.initTitleBar();
        mHeader.getTitleTextView().setText(getString(R.string.toppick_factory_checkout_history_title));
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.refreshList = (PullToRefreshListView) this.findViewById(R.id.list);
        this.pageLoadingView.setContentView(refreshList);
        this.pageLoadingView.showLoading();
        this.pageLoadingView.subscribeRefreshEvent(this);

        this.adapter = new FactoryCheckoutHistoryAdapter(this);
        this.refreshList.setAdapter(this.adapter);
        this.refreshList.setOnLoadMoreListener(new HistoryLoadMoreListener(this));
        this.noMoreData = false;
        this.loadPage(1);
    }

    final void loadPage(int page) {
        // Returns early while a request is pending, so repeated load-more events do not stack up
        // requests.
        if (this.requesting) return;
        this.requesting = true;
        HistoryResponseListener listener = new HistoryResponseListener(this, page);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        HttpApi.request("/pick/verifiFactoryIndex/", FactoryCheckoutHistoryDTO.class, listener, params);
    }

    public void onEventErrorRefresh() {
        this.loadPage(this.page);
    }
}
