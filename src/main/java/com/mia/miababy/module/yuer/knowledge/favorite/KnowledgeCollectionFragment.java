/*
 * Shows the current user's collected knowledge or topic entries as a paged, pull-to-refresh list.
 * The collect type comes from the arguments set in newInstance and picks both the server type id
 * and the empty-state text. The first lazy load, the refresh listener and the load-more listener
 * all call requestCollections. The request callback then writes back into the shared fields below
 * (collections, page, reachedEnd, loading) and switches the loading view between content, empty
 * and network error.
 */
package com.mia.miababy.module.yuer.knowledge.favorite;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.favorite.CollectActivity.CollectType;

import java.util.ArrayList;

/**
 * 收藏的知识和话题的列表
 */
@PageTrack
public class KnowledgeCollectionFragment extends BaseFragment {

    private PullToRefreshRecyclerView recyclerView;
    PageLoadingView pageLoadingView;
    KnowledgeCollectionAdapter adapter;
    /**
     * Owned here but filled by the request callback and read by the adapter, so any change must be
     * followed by notifyDataSetChanged.
     */
    ArrayList<MYSubject> collections = new ArrayList<MYSubject>();

    boolean loading;
    /**
     * Next page to request. It starts at 1, pull-to-refresh resets it to 1, and the callback
     * advances it only after a page that has items.
     */
    int page = 1;
    String collectTypeId;

    CollectType collectType;
    /**
     * Set when a response carries no items and cleared by one that does; while it is true,
     * load-more sends nothing.
     */
    boolean reachedEnd;

    public static KnowledgeCollectionFragment newInstance(CollectType collectType) {
        KnowledgeCollectionFragment fragment = new KnowledgeCollectionFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", collectType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.knowledge_collection_fragment;
    }

    @Override
    public final void initViews(View view) {
        // Must run before the type checks below; a type other than KNOWLEDGE or TOPIC leaves
        // collectTypeId null.
        this.collectType = (CollectType) this.getArguments().getSerializable("type");
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.pageView);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        this.recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        this.adapter = new KnowledgeCollectionAdapter(this);
        this.recyclerView.getRefreshableView().setAdapter(this.adapter);

        if (this.collectType == CollectType.KNOWLEDGE) {
            this.collectTypeId = "3";
            this.pageLoadingView.setEmptyText(this.getString(R.string.yuer_growth_nocollect_brand));
        } else if (this.collectType == CollectType.TOPIC) {
            this.collectTypeId = "4";
            this.pageLoadingView.setEmptyText(this.getString(R.string.yuer_growth_nocollect_topic));
        }
        this.pageLoadingView.setContentView(this.recyclerView);
        this.pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.recyclerView.setOnRefreshListener(new KnowledgeCollectionRefreshListener(this));
        this.recyclerView.setOnLoadMoreListener(new KnowledgeCollectionLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.requestCollections(this.collectTypeId);
    }

    void requestCollections(String collectTypeId) {
        // Drops the call while a request is marked as loading, so two triggers at once send a
        // single request.
        if(!loading) {
            loading = true;
            GroupApi.getCollectedGroups(UserSessionApi.getCurrentUserId(), collectTypeId, page, new KnowledgeCollectionRequestCallback(this));
        }
    }
}
