/*
 * Loads one category's coupon list page by page into a pull-to-refresh RecyclerView. newInstance
 * puts the category id into the arguments, and initViews reads it back. lazyLoad and the
 * error-refresh event both request the current page, and CouponLoadMoreListener asks for later
 * pages. loadPage sends each request with a MiBeanCouponCallback built for that page, and while
 * the requesting flag is set it ignores further calls.
 */
package com.mia.miababy.module.personal.member;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class MiBeanCouponFragment extends BaseFragment {
    PullToRefreshRecyclerView recyclerView;
    MiBeanCouponAdapter adapter;
    PageLoadingView loadingView;
    /**
     * Set by loadPage; while it is true, every later loadPage call is dropped until the response
     * handling clears it.
     */
    boolean requesting;
    /**
     * Starts at 1; lazyLoad and onEventErrorRefresh both request whatever value it holds.
     */
    int page = 1;
    ArrayList<MYData> items = new ArrayList<MYData>();

    private String categoryId;

    public static MiBeanCouponFragment newInstance(String categoryId) {
        MiBeanCouponFragment fragment = new MiBeanCouponFragment();
        Bundle args = new Bundle();
        // The key "categoryId" must match the one initViews reads back.
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mibean_coupon;
    }

    public final void loadPage(int page) {
        if(!requesting) {
            requesting = true;
            // Example: loadPage(2) sends the stored category id with page 2 and passes 2 to the
            // callback.
            MemberApi.loadCouponList(this.categoryId, page, new MiBeanCouponCallback(this, page));
        }
    }

    @Override
    public final void initViews(View contentView) {
        // Relies on newInstance having set the arguments; without them getArguments() returns null
        // and this line throws.
        this.categoryId = getArguments().getString("categoryId");

        this.recyclerView = (PullToRefreshRecyclerView) contentView.findViewById(R.id.recyclerView);
        this.adapter = new MiBeanCouponAdapter(this);
        recyclerView.setAdapter(this.adapter);
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // The load-more listener is attached here, in the same step that creates the recyclerView.
        this.recyclerView.setOnLoadMoreListener(new CouponLoadMoreListener(this));

        this.loadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        this.loadingView.setContentView(this.recyclerView);
        this.loadingView.setEmptyText(R.string.mibean_empty);
        // Subscribes this fragment to the loading view's refresh events, which onEventErrorRefresh
        // handles.
        this.loadingView.subscribeRefreshEvent(this);
        this.loadingView.showLoading();
    }

    @Override
    public final void initData() {}

    @Override
    public final void lazyLoad() {
        this.loadPage(this.page);
    }

    public void onEventErrorRefresh() {
        // Retries the current page without clearing the rows already listed.
        this.loadPage(this.page);
    }

}
