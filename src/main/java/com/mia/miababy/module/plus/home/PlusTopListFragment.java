/*
 * Shows one page of a Plus top list and loads its items page by page from /plus/rankInfoPlus.
 * newInstance stores the list id in the arguments; initViews reads it back and sets up a vertical
 * RecyclerView with a TopListAdapter inside a PageLoadingView. Loading starts on lazyLoad, and the
 * scroll listener, retryLoadMore and refresh events all go through loadData. The loading and
 * loaded flags and the page counter are package-private, and TopListCallback and
 * LoadMoreScrollListener are both built with this fragment.
 */
package com.mia.miababy.module.plus.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusTopListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.toplist.TopListAdapter;
import com.mia.miababy.module.toplist.TopListLoadMoreCallback;

@PageTrack
public class PlusTopListFragment extends BaseFragment implements TopListLoadMoreCallback {

    private RecyclerView recyclerView;
    TopListAdapter adapter;
    PageLoadingView pageLoadingView;

    private String id;
    /**
     * Once loaded is true loadData sends nothing more; while loading is true a second request is
     * blocked. page starts at 1 and is sent as the page parameter.
     */
    boolean loaded;
    boolean loading;
    LinearLayoutManager layoutManager;
    int page = 1;

    public static PlusTopListFragment newInstance(String id) {
        PlusTopListFragment fragment = new PlusTopListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ID", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_top_list;
    }

    @Override
    public final void initViews(View rootView) {
        // The id is read under the same "ID" key newInstance writes, so the fragment must be
        // created through newInstance.
        this.id = this.getArguments().getString("ID");
        this.pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        this.layoutManager = new LinearLayoutManager(this.getContext());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.pageLoadingView.setContentView(this.recyclerView);
        this.adapter = new TopListAdapter(this.getActivity(), this, 3);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void initData() {
        this.pageLoadingView.subscribeRefreshEvent(this);
        // Scroll events go to LoadMoreScrollListener, which holds this fragment.
        this.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.loadData();
    }

    @Override
    public final void retryLoadMore() {
        this.loadData();
    }

    public final void loadData() {
        // Does nothing while a request is running or once loaded is set, so repeated scroll events
        // do not stack requests.
        if(!this.loading && !this.loaded) {
            this.loading = true;
            // The full-page loading state appears only while the adapter has no items, so later
            // pages load without covering the list.
            if(this.adapter.hasNoItems()) {
                this.pageLoadingView.showLoading();
            }
            String id = this.id;
            // The page number is copied into the request as it stands; loadData never changes page
            // itself.
            int page = this.page;
            TopListCallback callback = new TopListCallback(this);

            if (!TextUtils.isEmpty(id)) {
                PlusApi.requestWithHost("/plus/rankInfoPlus", PlusTopListDTO.class, callback, new ApiParam("id", id), new ApiParam("page", Integer.valueOf(page)));
            }
        }
    }

    /**
     * A refresh goes through the same guarded loadData, so it has no effect while a request is in
     * flight or after loaded is set.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }
}
