package com.mia.miababy.module.sns.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.SearchKnowledgeDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.SortInfo;

import java.util.ArrayList;

/**
 * MY群组搜索结果 - 育儿Tab
 * Parenting knowledge found for the keyword, within a category and label when the screen was
 * opened with them. A category brings a row of its labels; checking one narrows the results to it
 * and brings its button to the row's start.
 */
public class MYGroupParentingResultFragment extends MYGroupBaseSearchResultFragment implements BrandCheckListener {

    PageLoadingView pageLoadingView;
    private PullToRefreshRecyclerView refreshList;
    MYGroupParentingKnowledgeAdapter adapter;
    ArrayList<MYSubject> subjects = new ArrayList<MYSubject>();
    boolean showHotKnowledge;

    // the label row
    RecyclerView recyclerView;
    LinearLayoutManager horizontalLayoutManager;
    MYGroupParentingLabelAdapter keyAdapter;
    ArrayList<MYLabel> labels = new ArrayList<MYLabel>();
    int selectedPosition = -1;
    boolean scrollPending;

    MYGroupParentingSearchParams params = new MYGroupParentingSearchParams(this);
    boolean noMoreData;
    boolean loading;
    // The request sent last; the answer to any earlier one still in flight is dropped.
    MYGroupParentingSearchCallback lastSearch;

    public static MYGroupParentingResultFragment newInstance(String labelId, String categoryId, String keyword) {
        MYGroupParentingResultFragment fragment = new MYGroupParentingResultFragment();
        Bundle args = new Bundle();
        args.putString("labelId", labelId);
        args.putString("categoryId", categoryId);
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        fragment.keyword = keyword;
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mygroup_parenting_search_result;
    }

    @Override
    public final void initViews(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.labelList);
        this.horizontalLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(this.horizontalLayoutManager);
        this.keyAdapter = new MYGroupParentingLabelAdapter(this);
        this.recyclerView.setAdapter(this.keyAdapter);

        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.refreshList = (PullToRefreshRecyclerView) view.findViewById(R.id.list);
        this.refreshList.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.pageLoadingView.setEmptyText(R.string.search_result_empty_text);
        this.pageLoadingView.setContentView(this.refreshList);
        this.pageLoadingView.showLoading();
        this.adapter = new MYGroupParentingKnowledgeAdapter(this);
        this.refreshList.setAdapter(this.adapter);
    }

    @Override
    public final void initData() {
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.refreshList.setOnLoadMoreListener(new MYGroupParentingLoadMoreListener(this));
        this.recyclerView.addOnScrollListener(new ParentingResultScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        if (this.keyword != null) {
            this.onSearchChanged();
        }
    }

    /**
     * Takes the category and label from the arguments again, since the screen rewrites them for a
     * new search, and drops the label row so the new category fills it.
     */
    @Override
    public final void onSearchChanged() {
        this.params.categoryId = this.getArgumentString("categoryId");
        this.params.labelId = this.getArgumentString("labelId");
        this.labels.clear();
        this.selectedPosition = -1;
        this.keyAdapter.notifyDataSetChanged();
        this.loadData(1, true);
    }

    @Override
    public final void onSortSelected(int index, SortInfo sortInfo) {
        this.sortPosition = index;
        this.params.sort = sortInfo.sort;
        this.params.order = sortInfo.order;
        this.loadData(1, false);
    }

    /**
     * A null item unchecks the label, and the search goes back to the label it was opened with.
     */
    @Override
    public final void onBrandChecked(BrandItem item) {
        this.selectedPosition = item == null ? -1 : item.index;
        this.params.labelId = item == null ? this.getArgumentString("labelId") : item.key;
        this.keyAdapter.notifyDataSetChanged();
        this.moveToLabel(this.selectedPosition);
        this.loadData(1, false);
    }

    /**
     * Brings the label at position to the row's start. One past the visible ones is first
     * scrolled into view, and ParentingResultScrollListener finishes the move.
     */
    private void moveToLabel(int position) {
        if (position < 0) {
            return;
        }
        int first = this.horizontalLayoutManager.findFirstVisibleItemPosition();
        int last = this.horizontalLayoutManager.findLastVisibleItemPosition();
        if (position <= first) {
            this.recyclerView.smoothScrollToPosition(position);
        } else if (position <= last) {
            this.recyclerView.smoothScrollBy(this.recyclerView.getChildAt(position - first).getLeft(), 0);
        } else {
            this.recyclerView.smoothScrollToPosition(position);
            this.scrollPending = true;
        }
    }

    /**
     * A first page always goes out, as it starts a new query; a later page asked for while a
     * request is pending is dropped.
     */
    final void loadData(int page, boolean refresh) {
        if (this.loading && page != 1) {
            return;
        }
        this.loading = true;
        this.params.key = this.keyword;
        this.params.page = page;
        this.lastSearch = new MYGroupParentingSearchCallback(this, page, refresh);
        GroupApi.requestWithParams("/search/getSearchKnowledge/", SearchKnowledgeDto.class,
                this.lastSearch, this.params.toMap());
    }

    /**
     * Retry from the error page repeats the page that failed.
     */
    public void onEventErrorRefresh() {
        this.pageLoadingView.showLoading();
        this.loadData(this.params.page, this.params.page == 1);
    }
}
