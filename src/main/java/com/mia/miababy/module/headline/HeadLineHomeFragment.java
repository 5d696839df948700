/*
 * One channel page of headlines: a pull-to-refresh list fed page by page from HeadlineApi.
 * newInstance packs the channel id, style and reference ids into arguments. lazyLoad unpacks them,
 * builds the adapter and issues the first "init" load, so loadData needs lazyLoad to have run
 * first. The refresh, load-more and scroll listeners, the refresh title bar and the adapter all
 * call back into this fragment. Any playing video is stopped on refresh and on pause.
 */
package com.mia.miababy.module.headline;

import android.os.Bundle;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.HeadlineApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

public class HeadLineHomeFragment extends BaseFragment implements HeadLineRefreshable {

    PageLoadingView pageLoading;
    PullToRefreshListView listView;
    public HeadLineRefreshTitleView refreshTitle;
    /**
     * Guards against overlapping requests. It is set here and must be cleared when the request
     * completes, otherwise loadData never starts another.
     */
    boolean loading;
    /**
     * Page number sent with the next request; refreshData resets it to 1.
     */
    int page = 1;
    HeadlineAdapter adapter;
    private String channelId;
    public String channelStyle = "common";

    private ArrayList<String> references;

    public static HeadLineHomeFragment newInstance(String channelId, ArrayList<String> references, String channelStyle) {
        HeadLineHomeFragment fragment = new HeadLineHomeFragment();

        Bundle bundle = new Bundle();
        bundle.putCharSequence("CHANNEL_ID", channelId);
        bundle.putCharSequence("CHANNEL_STYLE", channelStyle);
        bundle.putStringArrayList("REFERENCE", references);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_headline_home;
    }

    @Override
    public final void initViews(View containerView) {
        this.pageLoading = (PageLoadingView) containerView.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) containerView.findViewById(R.id.dataList);
        this.refreshTitle = (HeadLineRefreshTitleView) containerView.findViewById(R.id.refreshTitle);

        this.listView.setPtrEnabled(true);
        // The 10dp top padding plus clipToPadding(false) lets rows scroll through the padded area
        // instead of being cut off at it.
        this.listView.getRefreshableView().setPadding(0, DensityUtil.dpToPx(10.0F), 0, 0);
        this.listView.getRefreshableView().setClipToPadding(false);
        this.pageLoading.setContentView(containerView.findViewById(R.id.dataLayout));
        this.pageLoading.setEmptyText(R.string.headline_no_data);
    }

    @Override
    public final void initData() {
        this.refreshTitle.setRefreshHeadlineListListener(this);
        this.pageLoading.subscribeRefreshEvent(this);
        this.listView.setOnRefreshListener(new HeadlineRefreshListener(this));
        this.listView.setOnLoadMoreListener(new HeadlineLoadMoreListener(this));
        this.listView.setOnScrollListener(new HeadlineScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        Bundle bundle = this.getArguments();
        // Missing arguments fall back to "NO_CHANNEL" and the "common" style; references may stay
        // null.
        this.channelId = bundle.getString("CHANNEL_ID", "NO_CHANNEL");
        this.channelStyle = bundle.getString("CHANNEL_STYLE", "common");
        this.references = bundle.getStringArrayList("REFERENCE");

        this.adapter = new HeadlineAdapter(getContext(), channelId, channelStyle);
        this.adapter.setRefreshListener(this);
        this.listView.setAdapter(this.adapter);
        this.loadData("init");
    }

    void loadData(String trigger) {
        if (!this.loading) {
            // The full-page loader shows only while nothing is listed yet, so later loads keep the
            // current rows visible.
            if (this.adapter.isEmpty()) {
                this.pageLoading.showLoading();
            }
            this.loading = true;
            // The trigger ("init" or "refresh" from this class) is sent with the request, and
            // HeadlineListCallback handles the result.
            HeadlineApi.getChannelContent(this.channelId, page, trigger, this.references, new HeadlineListCallback(this));
        }
    }

    /**
     * 刷新  从第一页开始
     */
    final void refreshData() {
        // Stops any video still playing before the list reloads from page 1.
        if (HeadLineVideoItem.playingItem != null) {
            HeadLineVideoItem.playingItem.stopVideo();
        }

        this.page = 1;
        this.loadData("refresh");
    }

    @Override
    public final void refresh() {
        // Jumps to the top row before reloading, so the new first page is what appears.
        this.listView.getRefreshableView().setSelection(0);
        this.refreshData();
    }


    /**
     * Closes the pull header once the request has finished.
     */
    final void cancelShowStartRefresh() {
        this.listView.onRefreshComplete();
    }

    public void onEventErrorRefresh() {
        // Retries with the "init" trigger, the same one lazyLoad uses.
        this.loadData("init");
    }

    @Override
    public void onPause() {
        // Stops the shared playing video before the fragment pauses.
        if (HeadLineVideoItem.playingItem != null) {
            HeadLineVideoItem.playingItem.stopVideo();
        }

        super.onPause();
    }

}
