package com.mia.miababy.module.sns.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.MYGroupSearchNotesDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.NotesBrand;
import com.mia.miababy.model.SortInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * MY群组搜索结果 - 笔记Tab
 * Notes found for the keyword, two staggered columns, paged. A new search also fills the brand row
 * above; checking a brand narrows the notes to it and brings its button to the row's start.
 */
public class MYGroupNotesSearchResultFragment extends MYGroupBaseSearchResultFragment implements BrandCheckListener {

    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView refreshList;
    NotesAdapter adapter;
    ArrayList<MYSubject> subjects = new ArrayList<MYSubject>();

    RecyclerView brandList;
    LinearLayoutManager brandLayoutManager;
    BrandAdapter brandAdapter;
    ArrayList<NotesBrand> brands = new ArrayList<NotesBrand>();
    int selectedBrand = -1;
    boolean scrollToBrand;

    int page = 1;
    boolean noMore;
    boolean loading;
    // The request sent last; the answer to any earlier one still in flight is dropped.
    NotesSearchCallback lastSearch;
    private SortInfo sortInfo;

    public static MYGroupNotesSearchResultFragment newInstance() {
        return new MYGroupNotesSearchResultFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mygroup_notes_search_result;
    }

    @Override
    public final void initViews(View view) {
        this.brandList = (RecyclerView) view.findViewById(R.id.brandList);
        this.brandLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.brandList.setLayoutManager(this.brandLayoutManager);
        this.brandAdapter = new BrandAdapter(this);
        this.brandList.setAdapter(this.brandAdapter);

        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.refreshList = (PullToRefreshRecyclerView) view.findViewById(R.id.list);
        this.refreshList.getRefreshableView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.pageLoadingView.setEmptyText(R.string.search_result_empty_text);
        this.pageLoadingView.setContentView(this.refreshList);
        this.pageLoadingView.showLoading();
        this.adapter = new NotesAdapter(this);
        this.refreshList.setAdapter(this.adapter);
    }

    @Override
    public final void initData() {
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.refreshList.setOnLoadMoreListener(new NotesLoadMoreListener(this));
        this.refreshList.getRefreshableView().addOnScrollListener(new NotesScrollListener(this));
        this.brandList.addOnScrollListener(new BrandScrollListener(this));
    }

    /**
     * A page shown before the screen hands it a keyword waits for updateKeyword.
     */
    @Override
    public final void lazyLoad() {
        if (this.keyword != null) {
            this.search(1, true);
        }
    }

    @Override
    public final void onSearchChanged() {
        this.search(1, true);
    }

    /**
     * A new sort keeps the brand row and its check.
     */
    @Override
    public final void onSortSelected(int index, SortInfo sortInfo) {
        this.sortPosition = index;
        this.sortInfo = sortInfo;
        this.search(1, false);
    }

    /**
     * A null item unchecks the brand. The row is rebound so only the checked button shows
     * selected.
     */
    @Override
    public final void onBrandChecked(BrandItem item) {
        this.selectedBrand = item == null ? -1 : item.index;
        this.brandAdapter.notifyDataSetChanged();
        this.moveToBrand(this.selectedBrand);
        this.search(1, false);
    }

    /**
     * Brings the brand at position to the row's start. One past the visible ones is first
     * scrolled into view, and BrandScrollListener finishes the move.
     */
    private void moveToBrand(int position) {
        if (position < 0) {
            return;
        }
        int first = this.brandLayoutManager.findFirstVisibleItemPosition();
        int last = this.brandLayoutManager.findLastVisibleItemPosition();
        if (position <= first) {
            this.brandList.smoothScrollToPosition(position);
        } else if (position <= last) {
            this.brandList.smoothScrollBy(this.brandList.getChildAt(position - first).getLeft(), 0);
        } else {
            this.brandList.smoothScrollToPosition(position);
            this.scrollToBrand = true;
        }
    }

    final void loadMoreData(int page) {
        this.search(page, false);
    }

    /**
     * A first page always goes out, as it starts a new query; a later page asked for while a
     * request is pending is dropped.
     */
    private void search(int page, boolean refresh) {
        if (this.loading && page != 1) {
            return;
        }
        this.loading = true;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key", this.keyword);
        params.put("page", page);
        if (this.sortInfo != null) {
            params.put("sort", this.sortInfo.sort);
            params.put("order", this.sortInfo.order);
        }
        if (!refresh && this.selectedBrand >= 0 && this.selectedBrand < this.brands.size()) {
            params.put("brand_id", this.brands.get(this.selectedBrand).getId());
        }
        this.lastSearch = new NotesSearchCallback(this, page, refresh);
        GroupApi.requestWithParams("/search/getSearchNotes/", MYGroupSearchNotesDTO.class, this.lastSearch, params);
    }

    /**
     * Retry from the error page repeats the page that failed.
     */
    public void onEventErrorRefresh() {
        this.pageLoadingView.showLoading();
        this.search(this.page, this.page == 1);
    }
}
