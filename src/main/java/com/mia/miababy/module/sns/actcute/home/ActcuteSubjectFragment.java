/*
 * Shows a two-column staggered grid of subjects, fetched page by page from /actcute/indexlist at
 * 10 items per request. lazyLoad sends the first request, ActcuteSubjectLoadMoreListener asks for
 * further pages, and ActcuteSubjectApiListener handles each response. isLoading blocks overlapping
 * requests, and pageIndex holds the page to request next.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.dto.ActCuteIndexSubjectDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 晒萌图Fragment
 */
@PageTrack
public class ActcuteSubjectFragment extends BaseFragment{
    private PullToRefreshRecyclerView listView;
    ActcuteSubjectAdapter adapter;

    PageLoadingView loadingView;
    ArrayList<MYSubject> subjectList = new ArrayList<>();

    int pageIndex = 1;
    boolean isLoading;
    boolean isNoMoreData;

    // 创建实例
    public static ActcuteSubjectFragment newInstance() {
        return new ActcuteSubjectFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.actcute_index_list_fragment;
    }

    @Override
    public final void initViews(View view) {
        listView = (PullToRefreshRecyclerView) view.findViewById(R.id.actcute_list_view);
        adapter = new ActcuteSubjectAdapter(this);
        listView.setAdapter(adapter);

        // GAP_HANDLING_NONE keeps items in their columns after layout, instead of moving them to
        // fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        listView.getRefreshableView().addItemDecoration(new ActcuteSubjectItemDecoration(this));
        listView.getRefreshableView().setLayoutManager(layoutManager);
        listView.getRefreshableView().setPadding(0, 0, 0, DensityUtil.dp2px(100.0F));
        listView.getRefreshableView().setClipToPadding(false);

        loadingView = (PageLoadingView)view.findViewById(R.id.page_view);
        loadingView.setContentView(listView);
        loadingView.setEmptyText(R.string.mymia_coupon_records_empty_text);
        loadingView.subscribeRefreshEvent(this);
        // The loading state stays until the first response arrives.
        loadingView.showLoading();
    }

    @Override
    public final void initData() {
        listView.setOnLoadMoreListener(new ActcuteSubjectLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        // Every lazyLoad call sends a request, unless one is still pending.
        requestSubjectPage();
    }

    /**
     * 请求列表的下一页
     */
    public final void requestSubjectPage() {
        // A second call while a request is pending returns here. The flag is not cleared in this
        // class, so no further page can load until the response listener clears it.
        if (isLoading) {
            return;
        }
        isLoading = true;

        int page = pageIndex;
        ApiCallback apiCallback = new ActcuteSubjectApiListener(this);
        HashMap<String, Object> params = new HashMap<>();
        // For example, page 3 with count 10 asks for the third block of ten subjects.
        params.put("page", page);
        params.put("count", 10);

        ApiClient.requestGroupWithParams("/actcute/indexlist", ActCuteIndexSubjectDto.class, apiCallback, params);
    }

    /**
     * 网络错误，重试
     */
    public void onEventErrorRefresh() {
        // Goes back to page 1 for the retry; unlike the rank fragment, this does not switch the
        // loading view first.
        pageIndex = 1;
        requestSubjectPage();
    }


}
