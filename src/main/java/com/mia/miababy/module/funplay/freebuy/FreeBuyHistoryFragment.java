/*
 * Lists past free-buy items in a pull-to-refresh list. A RequestAdapter joins FreeBuyHistoryLoader
 * as the data source with FreeBuyItemFactory for the rows, and pull-down, load-more and error
 * retry all go to it. The adapter is only built in lazyLoad, so those callbacks rely on lazyLoad
 * having run first.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestAdapter;

public class FreeBuyHistoryFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener<ListView> {

    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;

    RequestAdapter requestAdapter;
    /**
     * Created with the fragment and handed to the adapter in lazyLoad.
     */
    private DataListHolder dataSource = new FreeBuyHistoryLoader(this);

    @Override
    public final int getLayoutId() {
        return R.layout.free_buy_history;
    }

    @Override
    public final void initViews(View contentView) {
        this.pageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) contentView.findViewById(R.id.list);
        this.pageLoadingView.setContentView(this.listView);
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(this);
        this.listView.setOnLoadMoreListener(this);
        this.pageLoadingView.subscribeRefreshEvent(this);
    }

    @Override
    public final void lazyLoad() {
        this.listView.setPtrEnabled(true);
        this.requestAdapter = new RequestAdapter(this.dataSource, new FreeBuyItemFactory());
        this.listView.setAdapter(this.requestAdapter);
        // The first fetch starts right after the adapter is attached to the list.
        this.requestAdapter.reload();
    }

    @Override
    public void onLoadMore() {
        this.requestAdapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.requestAdapter.refresh();
    }

    public void onEventErrorRefresh() {
        // The error-refresh event uses reload, like the first load, not the refresh used by
        // pull-down.
        this.requestAdapter.reload();
    }

}
