package com.mia.miababy.module.sns.search;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.DiscussListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.SortInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * MY群组搜索结果 - 讨论Tab
 * Topics found for the keyword, paged. When the first page finds nothing but brings hot topics,
 * they are shown under a header (see DiscussResultAdapter).
 */
public class MYGroupDiscussResultFragment extends MYGroupBaseSearchResultFragment implements OnLoadMoreListener {

    PageLoadingView pageLoadingView;
    private PullToRefreshRecyclerView refreshList;
    DiscussResultAdapter adapter;
    ArrayList<MYSubject> subjects = new ArrayList<MYSubject>();

    boolean ready;
    int page = 1;
    boolean noMore;
    boolean loading;
    // The request sent last; the answer to any earlier one still in flight is dropped.
    DiscussResultCallback lastSearch;
    private SortInfo sortInfo;

    public static MYGroupDiscussResultFragment newInstance() {
        return new MYGroupDiscussResultFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mygroup_search_result_list;
    }

    @Override
    public final void initViews(View view) {
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.refreshList = (PullToRefreshRecyclerView) view.findViewById(R.id.list);
        this.refreshList.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.pageLoadingView.setEmptyText(R.string.search_result_empty_text);
        this.pageLoadingView.setContentView(this.refreshList);
        this.pageLoadingView.showLoading();
        this.adapter = new DiscussResultAdapter(this);
        this.refreshList.setAdapter(this.adapter);
    }

    @Override
    public final void initData() {
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.refreshList.setOnLoadMoreListener(this);
    }

    /**
     * A page shown before the screen hands it a keyword waits for updateKeyword.
     */
    @Override
    public final void lazyLoad() {
        if (this.keyword != null) {
            this.loadPage(1);
        }
    }

    @Override
    public final void onSearchChanged() {
        this.loadPage(1);
    }

    @Override
    public final void onSortSelected(int index, SortInfo sortInfo) {
        this.sortPosition = index;
        this.sortInfo = sortInfo;
        this.loadPage(1);
    }

    @Override
    public final void onLoadMore() {
        if (!this.noMore) {
            this.loadPage(this.page);
        }
    }

    /**
     * A first page always goes out, as it starts a new query; a later page asked for while a
     * request is pending is dropped.
     */
    private void loadPage(int page) {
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
        this.lastSearch = new DiscussResultCallback(this, page);
        GroupApi.requestWithParams("/search/getSearchTopics/", DiscussListDto.class, this.lastSearch, params);
    }

    /**
     * Retry from the error page repeats the first page.
     */
    public void onEventErrorRefresh() {
        this.pageLoadingView.showLoading();
        this.loadPage(1);
    }
}
