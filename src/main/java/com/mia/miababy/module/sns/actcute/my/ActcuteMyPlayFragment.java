/*
 * Shows the user's subjects in a two-column staggered grid inside a pull-to-refresh list wrapped
 * by a PageLoadingView. lazyLoad starts over at page 1, and loadData sends one page request to
 * /actcute/personal. ActcuteMyPlayApiListener then fills subjects, advances page and clears
 * loading. The loading flag allows at most one request at a time, and noMoreData stops load-more
 * calls after an empty page.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.dto.ActcutePersonalDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@PageTrack
public class ActcuteMyPlayFragment extends BaseFragment {
    PageLoadingView loadingView;
    PullToRefreshRecyclerView refreshView;
    ActcuteMyPlayAdapter adapter;

    /**
     * Next page to request, starting at 1; set by lazyLoad and advanced by the API listener after
     * each reply.
     */
    int page;
    /**
     * True from sending a request until the listener's onStart clears it; both lazyLoad and
     * loadData check it.
     */
    boolean loading;
    /**
     * Set by the listener when a page comes back empty; the load-more listener checks it.
     */
    boolean noMoreData;
    /**
     * The list the adapter reads; only the API listener changes it, each time followed by a
     * matching notify call.
     */
    List<MYSubject> subjects = new ArrayList<MYSubject>();

    @Override
    public final int getLayoutId() {
        return R.layout.actcute_my_play_fragment;
    }

    @Override
    public final void initViews(View rootView) {
        this.loadingView = (PageLoadingView) rootView.findViewById(R.id.page_loading_view);
        this.refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recycler_view);
        this.loadingView.setContentView(this.refreshView);
        View emptyView = View.inflate(this.getActivity(), R.layout.actcute_my_play_empty, null);
        this.loadingView.setEmptyView(emptyView);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the layout manager from moving items between spans to close
        // gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.refreshView.getRefreshableView().setLayoutManager(staggeredGridLayoutManager);
        // The spacing comes from the px10 dimension and is split between the two columns by the
        // decoration.
        this.refreshView.getRefreshableView().addItemDecoration(new ActcuteMyPlaySpacingDecoration(this,this.getResources().getDimensionPixelSize(R.dimen.px10)));

        this.adapter = new ActcuteMyPlayAdapter(this);
        this.refreshView.getRefreshableView().setAdapter(this.adapter);
        // The loading state stays until the listener switches views on the first reply or error.
        this.loadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.refreshView.setPtrEnabled(true);

        this.loadingView.setOnErrorRefreshClickListener(new ActcuteMyPlayErrorRefreshListener(this));
        this.refreshView.setOnLoadMoreListener(new ActcuteMyPlayLoadMoreListener(this));
        this.refreshView.setOnRefreshListener(new ActcuteMyPlayRefreshListener(this));
    }

    /**
     * Restarts at page 1 and clears noMoreData; pull-to-refresh and the error retry both come
     * through here. Page 1's reply replaces the old items, even when it is empty.
     */
    @Override
    public final void lazyLoad() {
        if(this.loading) {
            return;
        }
        this.page =1;
        this.noMoreData = false;
        this.loadData();
    }

    /**
     * Requests the current page without changing page, because the listener advances it; load-more
     * therefore just calls this again. It does nothing while a request is pending.
     */
    final void loadData(){
        if(!loading) {
            this.loading = true;
            ActcuteMyPlayApiListener listener = new ActcuteMyPlayApiListener(this);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("page", page);
            ApiClient.request("/actcute/personal", ActcutePersonalDto.class, listener, params);
        }
    }
}
