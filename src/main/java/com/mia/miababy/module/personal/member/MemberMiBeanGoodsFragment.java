/*
 * Lists one category's exchangeable goods in a two-column grid. newInstance stores the category id
 * in the fragment arguments, and initViews reads it back, builds the adapter with this fragment as
 * its retry listener, wraps the list in a PageLoadingView and shows loading. initData adds the
 * span lookup, refresh and load-more listeners and a SwipeRefreshToggler. lazyLoad, onRetry and
 * the error-refresh event all call loadPage with the current page, which the loading flag limits
 * to one request at a time.
 */
package com.mia.miababy.module.personal.member;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;

@PageTrack
public class MemberMiBeanGoodsFragment extends BaseFragment implements OnRetryListener {
    PageLoadingView loadingView;
    PullToRefreshRecyclerView recyclerView;

    private AppBarLayout appBarLayout;

    /**
     * Page to request next, starting at 1; every entry point passes this field to loadPage.
     */
    int page = 1;
    /**
     * Set when a goods request is sent; loadPage does nothing while it is true.
     */
    boolean loading;
    boolean hasMore;
    private String categoryId;
    MemberMibeanGoodsAdapter adapter;
    private GridLayoutManager layoutManager;

    /**
     * The requested page goes to both the API call and ExchangeGoodsCallback, so the callback
     * knows which page its result belongs to.
     */
    void loadPage(int page) {
        if(!this.loading) {
            this.loading = true;

            MemberApi.loadExchangeGoods(categoryId, page, new ExchangeGoodsCallback(this,page));
        }
    }

    /**
     * The only place the "categoryId" argument is set; initViews reads it through getArguments,
     * which returns null for a fragment built without this method and then throws a
     * NullPointerException.
     */
    public static MemberMiBeanGoodsFragment newInstance(String categoryId){
        MemberMiBeanGoodsFragment fragment = new MemberMiBeanGoodsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("categoryId",categoryId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.personal_member_mibean_goods_fragment;
    }

    /**
     * Must be called before initData, because initData passes the current field value into
     * SwipeRefreshToggler once; a later call does not reach the toggler.
     */
    public final void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final void initViews(View rootView) {
        categoryId = getArguments().getString("categoryId");
        FragmentActivity mContext = getActivity();
        adapter = new MemberMibeanGoodsAdapter(mContext,this);
        loadingView = (PageLoadingView) rootView.findViewById(R.id.loadingView);
        recyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.goodsRecyclerView);
        // A 1.5dp bottom padding with clipToPadding off leaves a small gap below the last row that
        // scrolls with the content.
        recyclerView.getRefreshableView().setPadding(0, 0, 0, DensityUtil.dp2px(1.5f));
        recyclerView.getRefreshableView().setClipToPadding(false);
        loadingView.setContentView(this.recyclerView);
        loadingView.setEmptyText("亲~暂时没有可兑换的商品！");
        loadingView.subscribeRefreshEvent(this);
        recyclerView.setPtrEnabled(true);
        // Two columns; which items span both columns is decided by
        // MemberMiBeanGoodsSpanSizeLookup, added in initData.
        layoutManager = new GridLayoutManager(this.getActivity(), 2);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.getRefreshableView().addItemDecoration(new GridSpaceDecoration());
        recyclerView.getRefreshableView().setAdapter(this.adapter);
        // Loading is shown right away, but no request is made until lazyLoad runs.
        loadingView.showLoading();
    }

    @Override
    public final void initData() {
        layoutManager.setSpanSizeLookup(new MemberMiBeanGoodsSpanSizeLookup(this));
        recyclerView.setOnRefreshListener(new MemberMiBeanGoodsRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new MemberMiBeanGoodsLoadMoreListener(this));
        recyclerView.getRefreshableView().addOnScrollListener(new SwipeRefreshToggler(this.appBarLayout, this.recyclerView, this.recyclerView.getRefreshableView()));
    }

    /**
     * The first request starts here, not in initViews or initData.
     */
    @Override
    public final void lazyLoad() {
        this.loadPage(this.page);
    }

    @Override
    public final void onRetry() {
        this.loadPage(this.page);
    }

    public void onEventErrorRefresh() {
        this.loadPage(this.page);
    }

}
