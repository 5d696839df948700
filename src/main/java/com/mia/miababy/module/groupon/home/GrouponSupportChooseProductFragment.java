/*
 * Loads a list of supported group-buy products into a pull-to-refresh RecyclerView behind a page
 * loading view. The request is deferred to lazyLoad, and is also run when the loading view's retry
 * fires. A requesting flag keeps at most one request pending. The id passed to newInstance is read
 * into groupId when the views are set up.
 */
package com.mia.miababy.module.groupon.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponSupportProductListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class GrouponSupportChooseProductFragment extends BaseFragment {

    PageLoadingView loadingView;
    PullToRefreshRecyclerView recyclerView;
    SupportProductAdapter adapter;
    ArrayList<MYData> dataList = new ArrayList<MYData>();
    /**
     * In-flight guard; expected to be cleared by SupportProductCallback.
     */
    boolean requesting;
    private String groupId;

    public static GrouponSupportChooseProductFragment newInstance(String groupId) {
        GrouponSupportChooseProductFragment fragment = new GrouponSupportChooseProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A call while a request is pending is ignored.
     */
    private void requestProducts() {
        if(!this.requesting) {
            this.requesting = true;
            GrouponApi.requestWithHost("/groupon/getSupportedGrouponItems",GrouponSupportProductListDTO.class,new SupportProductCallback(this));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.groupon_support_product_list;
    }

    @Override
    public final void initViews(View view) {
        this.groupId = this.getArguments().getString("id");
        this.recyclerView = (PullToRefreshRecyclerView)view.findViewById(R.id.recyclerView);
        this.adapter = new SupportProductAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        // The layout manager is set on the inner RecyclerView from getRefreshableView, not on the
        // pull-to-refresh wrapper.
        this.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.loadingView = (PageLoadingView)view.findViewById(R.id.page_view);
        // Wraps the recycler view so it stays hidden until a callback changes the loading state.
        this.loadingView.setContentView(this.recyclerView);
        this.loadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.loadingView.subscribeRefreshEvent(this);
    }

    @Override
    public final void lazyLoad() {
        this.requestProducts();
    }

    public void onEventErrorRefresh() {
        this.requestProducts();
    }
}
