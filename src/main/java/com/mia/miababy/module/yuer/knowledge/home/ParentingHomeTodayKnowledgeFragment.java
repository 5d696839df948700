/*
 * Lists today's knowledge subjects for the current user as a paged, pull-to-refresh list. The
 * first lazy load goes through requestDailyKnowledge, and so do the refresh and load-more
 * listeners, which are built around this fragment. That method sends the user id and the current
 * page to the daily knowledge endpoint, with a new callback holding this fragment. startLoading
 * ends a request by clearing the loading flag and closing the pull header.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.BabyApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 知识首页的今日知识列表碎片
 */
@PageTrack
public class ParentingHomeTodayKnowledgeFragment extends BaseFragment {

    private PullToRefreshRecyclerView recyclerView;
    PageLoadingView pageLoadingView;
    KnowledgeTodayAdapter adapter;
    /**
     * Backing list read by the adapter built from this fragment.
     */
    ArrayList<MYSubject> subjects = new ArrayList<MYSubject>();
    /**
     * Guards requestDailyKnowledge: it is true from sending until startLoading clears it, so
     * triggers that overlap send only one request.
     */
    boolean isLoading;
    boolean hasMore;
    /**
     * Sent as the page parameter; starts at 1.
     */
    int page = 1;

    public static ParentingHomeTodayKnowledgeFragment newInstance() {
        return new ParentingHomeTodayKnowledgeFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.yuer_knowledge_home_today;
    }

    @Override
    public final void initViews(View view) {
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.pageLoading);
        this.pageLoadingView.subscribeRefreshEvent(this);

        this.recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        this.pageLoadingView.setContentView(this.recyclerView);

        this.adapter = new KnowledgeTodayAdapter(this);
        this.recyclerView.setAdapter(this.adapter);

        this.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getContext()));
        // Shown until a result arrives; the request itself waits for lazyLoad.
        this.pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.recyclerView.setOnRefreshListener(new KnowledgeTodayRefreshListener(this));
        this.recyclerView.setOnLoadMoreListener(new KnowledgeTodayLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.requestDailyKnowledge();
    }

    final void requestDailyKnowledge() {
        if (!this.isLoading) {
            this.isLoading = true;
            String userId = UserSessionApi.getCurrentUserId();
            KnowledgeTodayCallback callback = new KnowledgeTodayCallback(this);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("user_id", userId);
            // The page value is read when the request is sent, so whatever it holds at this call
            // decides which page is fetched.
            params.put("page", this.page);
            BabyApi.request("/age/daily_knowledge", SubjectListDTO.class, callback, params);
        }
    }

    /**
     * The request has finished: the next load may start and the pull header closes.
     */
    final void startLoading() {
        this.isLoading = false;
        this.recyclerView.onRefreshComplete();
    }

    public void onEventErrorRefresh() {
        // Repeats the request with the current page; if one is still in flight, the loading guard
        // turns this into a no-op.
        this.requestDailyKnowledge();
    }
}
