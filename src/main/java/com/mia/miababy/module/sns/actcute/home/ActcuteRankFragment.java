/*
 * Shows the red-packet rank list. Page 1 comes from the activity's index response through
 * appendRankList. Later pages come from requestRankPage, called by RankLoadMoreListener, and
 * RankDataCallback appends them to rankList and advances pageIndex. isLoading blocks overlapping
 * requests, and isNoMoreData stops load-more once a later page comes back empty. RankAdapter reads
 * rankList live, so every change is followed by notifyDataSetChanged.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ActCuteIncomeInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

/**
 * 红包排行榜Fragment
 */
@PageTrack
public class ActcuteRankFragment extends BaseFragment {

    private PullToRefreshRecyclerView listView;
    RankAdapter adapter;
    PageLoadingView loadingView;
    /**
     * Shared with RankAdapter and RankDataCallback, which read and change it directly.
     */
    ArrayList<ActCuteIncomeInfo> rankList = new ArrayList<>();
    /**
     * Next page to request: appendRankList sets it to 2, and the error retry resets it to 1.
     */
    int pageIndex = 1;
    boolean isNoMoreData;
    boolean isLoading;

    // 创建实例
    public static ActcuteRankFragment newInstance() {
        return new ActcuteRankFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.actcute_index_list_fragment;
    }

    @Override
    public final void initViews(View view) {
        listView = (PullToRefreshRecyclerView) view.findViewById(R.id.actcute_list_view);
        adapter = new RankAdapter(this);
        listView.getRefreshableView().setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.getRefreshableView().setLayoutManager(layoutManager);

        // With 100dp of bottom padding and clipToPadding off, the last rows can scroll clear of
        // the bottom while the list still draws into the padding.
        listView.getRefreshableView().setPadding(0, 0, 0, DensityUtil.dp2px(100.0F));
        listView.getRefreshableView().setClipToPadding(false);

        loadingView = (PageLoadingView)view.findViewById(R.id.page_view);
        loadingView.setContentView(listView);
        loadingView.setEmptyText(R.string.mymia_coupon_records_empty_text);
        loadingView.subscribeRefreshEvent(this);
    }

    /**
     * 用首页数据填充排行列表
     */
    public final void appendRankList(ArrayList<ActCuteIncomeInfo> rankList) {
        // Replaces the list with page 1 from the activity's index response. A null argument leaves
        // the list empty.
        this.rankList.clear();
        if (rankList != null) {
            this.rankList.addAll(rankList);
        }
        // If this runs before initViews, the adapter is still null and nothing is shown here; the
        // list is kept for a later lazyLoad call.
        lazyLoad();
        // Set to 2 so that the next load-more asks for the page after the one the activity loaded.
        pageIndex = 2;
    }

    @Override
    public final void initData() {
        listView.setOnLoadMoreListener(new RankLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        // An empty list leaves the loading view in whatever state it was in.
        if (adapter != null && rankList.size() > 0) {
            loadingView.showContent();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求红包排行的下一页
     */
    public final void requestRankPage() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Uses the same index endpoint as the activity, and RankDataCallback advances pageIndex
        // after a successful response.
        int page = pageIndex;
        ApiCallback apiCallback = new RankDataCallback(this);
        ApiClient.requestActcuteIndex(page, apiCallback);
    }

    /**
     * 网络错误，重试
     */
    public void onEventErrorRefresh() {
        // Restarts from page 1; RankDataCallback clears the list when pageIndex is 1, so the retry
        // replaces rather than appends.
        pageIndex = 1;
        loadingView.showLoading();
        requestRankPage();
    }
}
