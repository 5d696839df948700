/*
 * Pages through the messages of one category in a pull-to-refresh list. newInstance packs the
 * category and an optional first page into the arguments. lazyLoad shows that page at once or,
 * when it holds no messages, fetches from the server, and the load-more listener set in initData
 * drives further requests. The loading and clearing flags allow only one list request and one
 * clear request at a time, and the static finish helpers reset them.
 */
package com.mia.miababy.module.personal.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsCategoryListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYNewsInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
public class NewsDetailListFragment extends BaseFragment {

    PullToRefreshRecyclerView recyclerView;
    PageLoadingView pageLoading;

    /**
     * Paging cursor from the server; null until a page supplies one, and requestData sends it as
     * it is.
     */
    String offset;
    ArrayList<MYNewsInfo> items = new ArrayList<MYNewsInfo>();
    private String category;
    NewsDetailListAdapter adapter;
    boolean loading;
    boolean hasMore;
    boolean clearing;

    public static NewsDetailListFragment newInstance(String category, NewsCategoryListDto data){
        NewsDetailListFragment fragment = new NewsDetailListFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears the in-flight flag so the next requestData call can send again; the return value is
     * always false.
     */
    static boolean finishLoading(NewsDetailListFragment fragment) {
        fragment.loading = false;
        return false;
    }

    static boolean finishClearing(NewsDetailListFragment fragment) {
        fragment.clearing = false;
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.news_detail_list_content;
    }

    @Override
    public final void initViews(View rootView) {
        this.recyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
        // Replaces all padding with 10dp at the bottom only; with clipping off, items scroll
        // through that gap instead of being cut at it.
        this.recyclerView.getRefreshableView().setPadding(0,0,0, DensityUtil.dpToPx(10.0f));
        this.recyclerView.getRefreshableView().setClipToPadding(false);
        this.adapter = new NewsDetailListAdapter(this);
        this.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.recyclerView.setAdapter(this.adapter);
        this.pageLoading = (PageLoadingView) rootView.findViewById(R.id.pageView);
        this.pageLoading.setEmptyText("\u6682\u65f6\u6ca1\u6709\u6d88\u606f");
        this.pageLoading.setContentView(this.recyclerView);
        this.pageLoading.showLoading();
    }

    @Override
    public final void initData() {
        this.recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        Bundle bundle = getArguments();
        NewsCategoryListDto data = (NewsCategoryListDto) bundle.getSerializable("data");
        this.category = bundle.getString("category");
        // Seeds the list only from a non-empty page; e.g. a DTO whose news_list is empty leaves
        // items and offset untouched and falls through to a fresh request.
        if (data != null && data.content != null && data.content.news_list != null && !data.content.news_list.isEmpty()) {
            this.items.addAll(data.content.news_list);
            this.offset = data.content.offset;
        }

        if(this.items.isEmpty()){
            this.requestData();
        } else {
            this.pageLoading.showContent();
            this.adapter.notifyDataSetChanged();
        }
    }

    final void requestData(){
        // Ignored while a request is outstanding, so repeated load-more triggers do not send
        // duplicate page requests.
        if(!this.loading){
            this.loading = true;
            NewsApi.getCategoryList(this.category, this.offset, new NewsListCallback(this));
        }
    }

    public final void clearList(){
        if(!this.clearing){
            this.clearing = true;
            ClearListCallback callback = new ClearListCallback(this);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("category", this.category);
            // Posts the category to the clear endpoint and expects only a base response; clearing
            // stays true until finishClearing resets it.
            NewsApi.sendRequest("/news/clearlist/", BaseDTO.class, callback, params);
        }
    }
}
