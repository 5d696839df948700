/*
 * Shows one tab's paged product list on the groupon detail page. initViews reads the tab and
 * groupon IDs from the arguments and wires a recycler into a page-loading view. lazyLoad and the
 * error-refresh event load page 1, and the load-more listener asks for the next page. loadPage
 * uses the loading flag to block overlapping requests. ProductListCallback clears that flag, fills
 * products, sets noMoreData and advances page. Fields are package-private so that callback, the
 * adapter and the listener can share this state.
 */
package com.mia.miababy.module.groupon.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

/**
 * 拼团活动的一个商品列表
 */
@PageTrack
public class GrouponDetailProductListFragment extends BaseFragment {

    ProductListAdapter adapter;
    ArrayList<MYData> products = new ArrayList<MYData>();
    /**
     * The next page number to request; ProductListCallback sets it to the loaded page plus one.
     */
    int page = 1;
    boolean loading;
    boolean noMoreData;
    String tabId;
    PageLoadingView pageView;
    PullToRefreshRecyclerView refreshView;
    private String grouponId;

    /**
     * The IDs travel as arguments so they survive Android re-creating the fragment.
     */
    public static GrouponDetailProductListFragment newInstance(String tabId, String grouponId) {
        GrouponDetailProductListFragment fragment = new GrouponDetailProductListFragment();
        Bundle args = new Bundle();
        args.putString("tabId", tabId);
        args.putString("grouponId", grouponId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.groupon_detail_product_list;
    }

    @Override
    public final void initViews(View v) {
        tabId = getArguments().getString("tabId");
        grouponId = getArguments().getString("grouponId");
        refreshView = (PullToRefreshRecyclerView) v.findViewById(R.id.recyclerView);
        adapter = new ProductListAdapter(this);
        refreshView.setAdapter(adapter);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        pageView = (PageLoadingView) v.findViewById(R.id.page_view);
        pageView.setContentView(refreshView);
        pageView.showLoading();
    }

    @Override
    public final void initData() {
        pageView.subscribeRefreshEvent(this);
        refreshView.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        refreshList();
    }

    /**
     * Subscribed in initData through pageView.subscribeRefreshEvent; it reloads from page 1.
     */
    public void onEventErrorRefresh() {
        refreshList();
    }

    private void refreshList() {
        // noMoreData is reset first so that load-more works again after a refresh.
        noMoreData = false;
        loadPage(1);
    }

    void loadPage(final int page) {
        // A request already in flight makes this a no-op, so a refresh during a load-more is
        // dropped, not queued.
        if (!loading) {
            loading = true;
            GrouponApi.getSubRecommendItemList(tabId, grouponId, page, new ProductListCallback(this, page));
        }
    }
}
