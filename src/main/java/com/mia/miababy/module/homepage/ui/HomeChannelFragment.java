/*
 * Shows one channel's home feed in a pull-to-refresh recycler: a banner header, the channel's
 * modules, and a paged two-column recommendation list. requestData resets paging and then sends
 * the banner, template and first recommendation requests, passing this fragment to each callback
 * object. The static helpers let those results set the channelLoaded and listLoaded flags and fill
 * the list. updateContent shows the content only after both flags are set, placing headerData
 * before listData. Later pages come through onLoadMore, which reuses requestNextPage and is
 * guarded by the loading and noMoreData flags. The channel id must be supplied through newInstance
 * before onCreate runs.
 */
package com.mia.miababy.module.homepage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ChannelApi;
import com.mia.miababy.dto.HomeRecommendListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HomeRecommendCardInfo;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeOutletSection;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.view.HomeModuleAdapter;
import com.mia.miababy.module.homepage.view.ItemSpacingDecoration;
import com.mia.miababy.uiwidget.MYBannerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 频道页面首页
 */

public class HomeChannelFragment extends BaseFragment implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener {

    PageLoadingView loadingView;
    PullToRefreshRecyclerView refreshRecyclerView;
    MYBannerView bannerView;
    HomeModuleAdapter adapter;
    /**
     * Read from the "channel_id" argument in onCreate and sent with every banner, template and
     * recommendation request.
     */
    private String channelId;
    private StaggeredGridLayoutManager layoutManager;
    ArrayList<MYData> headerData = new ArrayList<>();
    ArrayList<MYData> listData = new ArrayList<>();
    /**
     * updateContent needs both flags; requestData does not reset them, so after the first full
     * load a later page-1 result redraws right away.
     */
    boolean channelLoaded;
    boolean listLoaded;
    /**
     * Set while a recommendation request is in flight, so requestNextPage drops overlapping calls;
     * resetLoading clears it.
     */
    boolean loading;
    /**
     * Next recommendation page to request: reset to 1 on refresh and incremented after every
     * handled response, so it becomes 2 once page 1 arrives.
     */
    int page = 1;
    /**
     * Set when a response holds no cards after filtering; onLoadMore then sends nothing until
     * requestData clears it.
     */
    boolean noMoreData;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_home_channel;
    }

    @Override
    public final void initViews(View view) {
        loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        refreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.list);
        loadingView.setContentView(refreshRecyclerView);
        loadingView.showLoading();
    }

    @Override
    public final void initData() {
        refreshRecyclerView.setOnRefreshListener(this);
        // Passes a remaining-item count of 6 to the widget as its load-more threshold.
        refreshRecyclerView.setLoadMoreRemainCount(6);
        refreshRecyclerView.setOnLoadMoreListener(this);
        loadingView.subscribeRefreshEvent(this);
    }

    @Override
    public final void lazyLoad() {
        // The views and adapter are built here, and the first request follows only once they
        // exist, because handleRecommendList writes into adapter.
        bannerView = new MYBannerView(getActivity());
        bannerView.setBannerType(MYBannerData.BannerType.HomeChannel);

        refreshRecyclerView.setPtrEnabled(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two vertical columns; GAP_HANDLING_NONE stops the staggered grid from moving items to
        // fill gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        refreshRecyclerView.getRefreshableView().addItemDecoration(new ItemSpacingDecoration(getContext()));
        refreshRecyclerView.getRefreshableView().setLayoutManager(layoutManager);

        adapter = new HomeModuleAdapter(2131, 2059);

        adapter.setHeaderView(bannerView);
        refreshRecyclerView.setAdapter(adapter);
        requestData();
    }

    public void onEventErrorRefresh() {
        requestData();
    }

    private void requestData() {
        try {
            // Resetting page before requestNextPage makes the list request ask for page 1, which
            // handleRecommendList treats as a full replace; if a list request is already in
            // flight, no page-1 request goes out.
            page = 1;
            noMoreData = false;
            ChannelApi.getChannelBanner(channelId, new HomeBannerCallback(this));
            ChannelApi.getChannelTemplate(channelId, new HomeChannelModulesCallback(this));
            requestNextPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole adapter list as headerData followed by listData, and does nothing until
     * the template and the first recommendation page are both marked loaded.
     */
    final void updateContent() {
        if (channelLoaded && listLoaded) {
            loadingView.showContent();
            ArrayList<MYData> data = new ArrayList<>();
            data.addAll(headerData);
            data.addAll(listData);
            adapter.setItems(data);
        }
    }

    /**
     * Filters the response cards, puts a title section in front on a first page, then either
     * replaces listData (page 1) or appends to the adapter, and finally advances paging.
     */
    static void handleRecommendList(HomeChannelFragment fragment, HomeRecommendListDTO dto) {
        if (dto != null && dto.content != null) {
            dto.content.covertRecToString();
        } else {
            dto.content = new HomeRecommendListDTO.HomeRecommendList();
        }
        ArrayList list = dto.content.list;
        if (list != null) {
            // 倒序遍历，移除无效卡片
            for (int index = list.size() - 1; index >= 0; index--) {
                HomeRecommendCardInfo info = (HomeRecommendCardInfo) list.get(index);
                if (!info.isValid()) {
                    // Walking from the end keeps the unvisited indexes valid: with cards [A, B, C]
                    // and B invalid, the loop visits 2, removes 1, then visits 0.
                    list.remove(index);
                } else {
                    // Each kept card gets the response-wide recInfoString built by
                    // covertRecToString.
                    info.rec_info = dto.content.recInfoString;
                }
            }
        }
        // Also true on a later page while listData is still empty, so in that case the section is
        // prepended to appended items too.
        if (fragment.listData.isEmpty() || fragment.page == 1) {
            boolean hasSection = list != null && !list.isEmpty();
            if (hasSection) {
                // 第一页在列表前加入标题分区
                ArrayList withSection = new ArrayList<>(list.size() + 1);
                // With 4 valid cards this gives 5 items: the outlet title section first, then the
                // cards.
                MYHomeOutletSection section = new MYHomeOutletSection(R.drawable.home_channel_module_title_outlet);
                section.showTopSpacing = true;
                withSection.add(section);
                withSection.addAll(list);
                list = withSection;
            }
            if (list != null && !list.isEmpty() && !hasSection) {
                ((HomeRecommendCardInfo) list.get(0)).isShowTopGap = true;
            }
        }
        fragment.listLoaded = true;
        if (fragment.page == 1) {
            fragment.listData.clear();
            if (list != null) {
                fragment.listData.addAll(list);
            }
            // The response's is_new sets the adapter's column mode on every first page.
            fragment.adapter.setColumnMode(dto.content.is_new);
            fragment.updateContent();
        } else {
            fragment.adapter.appendItems(list);
        }
        // An empty result stops further load-more calls, including one emptied by filtering.
        fragment.noMoreData = list == null || list.isEmpty();
        fragment.page++;
    }

    /**
     * Sets the template-loaded flag; the result is true in every case.
     */
    static boolean markChannelLoaded(HomeChannelFragment fragment) {
        fragment.channelLoaded = true;
        return true;
    }

    /**
     * Clears the in-flight flag so the next requestNextPage call can go out; the result is false
     * in every case.
     */
    static boolean resetLoading(HomeChannelFragment fragment) {
        fragment.loading = false;
        return false;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        requestData();
    }

    @Override
    public void onLoadMore() {
        if (noMoreData) {
            return;
        }
        requestNextPage();
    }

    private void requestNextPage() {
        if (loading) {
            return;
        }
        loading = true;
        HashMap<String, Object> params = new HashMap<>();
        // The params are rebuilt on each call, so each request carries the current page.
        params.put("id", channelId);
        params.put("page", page);
        ChannelApi.requestWithParams("/channel/index/", HomeRecommendListDTO.class, new HomeChannelRecommendCallback(this), params);
    }

    @Override
    public final void onVisible() {
        // onResume also calls onVisible, so the visibility-hint check keeps a fragment that isn't
        // the one shown from resuming its banner or logging a page view.
        if (bannerView != null && getUserVisibleHint()) {
            bannerView.onResume();
            AnalyticsTracker.addPageParam(this, "", channelId, uuid);
        }
    }

    @Override
    public final void onInvisible() {
        if (bannerView != null) {
            bannerView.onPause();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArgumentString("channel_id");
        // A missing or empty id throws IllegalArgumentException here, before any request is made
        // without it.
        if (TextUtils.isEmpty(channelId)) {
            throw new IllegalArgumentException("Channel id not be null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        onInvisible();
    }

    /**
     * Stores the id under the same "channel_id" key that onCreate reads.
     */
    public static BaseFragment newInstance(String channel) {
        BaseFragment fragment = new HomeChannelFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putString("channel_id", channel);
        return fragment;
    }
}
