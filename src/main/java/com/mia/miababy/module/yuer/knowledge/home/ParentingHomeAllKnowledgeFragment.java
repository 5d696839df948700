/*
 * Shows the knowledge category tree beside a list of category entries. Loading starts in lazyLoad,
 * which requests the category tree endpoint with a callback object holding this fragment. The
 * fragment registers itself as the category column's changed listener and updates the list in
 * onCategoriesLoaded. The page loading view wraps the whole container, and onEventErrorRefresh
 * simply repeats the same request.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.BabyApi;
import com.mia.miababy.dto.SearchKnowledgeCategoryDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.KnowledgeCategoryInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

/**
 * 知识首页的全部知识分类列表碎片
 */
@PageTrack
public class ParentingHomeAllKnowledgeFragment extends BaseFragment implements OnCategoriesLoadedListener {

    private LinearLayout container;
    PageLoadingView pageLoadingView;
    ParentingHomeKnowledgeCategoryView categoryView;
    private PullToRefreshRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AllKnowledgeCategoryAdapter adapter;
    /**
     * Backing list for the list adapter; onCategoriesLoaded replaces its whole contents.
     */
    ArrayList<KnowledgeCategoryInfo> categories = new ArrayList<KnowledgeCategoryInfo>();

    public static ParentingHomeAllKnowledgeFragment newInstance() {
        return new ParentingHomeAllKnowledgeFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.yuer_knowledge_home_all;
    }

    @Override
    public final void initViews(View view) {
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.pageLoading);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.container = (LinearLayout) view.findViewById(R.id.container);
        this.pageLoadingView.setContentView(this.container);
        this.categoryView = (ParentingHomeKnowledgeCategoryView) view.findViewById(R.id.categoryView);
        this.categoryView.setChangedListener(this);

        this.recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        // A 20dp bottom padding with clipping turned off lets the last row scroll clear of the
        // bottom edge while rows still draw through the padded area.
        this.recyclerView.getRefreshableView().setPadding(0, 0, 0, DensityUtil.dip(20.0F));
        this.recyclerView.getRefreshableView().setClipToPadding(false);
        this.adapter = new AllKnowledgeCategoryAdapter(this);
        this.recyclerView.setAdapter(this.adapter);

        this.layoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        this.pageLoadingView.showLoading();
    }

    /**
     * Left empty: there are no listeners to attach here, and loading waits for lazyLoad.
     */
    @Override
    public final void initData() {

    }

    @Override
    public final void lazyLoad() {
        this.requestCategories();
    }

    private void requestCategories() {
        BabyApi.request("/age/knowledge_category_tree", SearchKnowledgeCategoryDto.class, new AllKnowledgeCategoryCallback(this));
    }

    @Override
    public void onCategoriesLoaded(ArrayList<KnowledgeCategoryInfo> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        // Scrolls back to the first row before notifying, so the new contents start at the top and
        // not at the previous scroll offset.
        this.layoutManager.scrollToPosition(0);
        this.adapter.notifyDataSetChanged();
    }

    public void onEventErrorRefresh() {
        this.requestCategories();
    }
}
