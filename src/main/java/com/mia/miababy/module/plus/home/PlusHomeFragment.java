/*
 * Runs the plus channel home list. A lazy load, a pull-to-refresh or an error refresh starts four
 * requests: channel banner, week rank, rank list and channel template modules. showContentIfLoaded
 * rebuilds dataList only after all four loaded flags are set. Tab clicks and load-more change
 * outletId and pageIndex, then ask the adapter to reload or load more. Scrolling shows the
 * floating tab layout once the list is past the data rows and posts an EnabledFlag on the default
 * EventBus.
 */
package com.mia.miababy.module.plus.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ChannelApi;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusRankListDTO;
import com.mia.miababy.dto.PlusWeekRankDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusOutletInfo;
import com.mia.miababy.model.PlusRankListInfo;
import com.mia.miababy.model.PlusTabInfo;
import com.mia.miababy.model.PlusWeekRankInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.EnabledFlag;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class PlusHomeFragment extends BaseFragment implements
        AbsListView.OnScrollListener,
        OnLoadMoreListener,
        PullToRefreshBase.OnRefreshListener,
        ClickCallback{

    /**
     * The rows the adapter shows first, rebuilt as a whole in showContentIfLoaded.
     */
    ArrayList<MYData> dataList = new ArrayList<MYData>();

    PlusHomeAdapter adapter;

    String channelId;
    // Tab过滤id
    String outletId;
    /**
     * Set to 1 on every load and tab change, and to 2 on load more.
     */
    int pageIndex;

    PageLoadingView pageLoadingView;
    PlusTabLayoutView tabLayoutView;
    PullToRefreshListView refreshListView;
    PlusHomeHeaderView headerView;

    boolean rankListLoaded;
    boolean weekRankLoaded;
    boolean modulesLoaded;
    boolean bannerLoaded;
    boolean showTab;

    PlusWeekRankInfo weekRankInfo;
    ArrayList<PlusRankListInfo> rankList;
    ArrayList<MYData> moduleList;

    ArrayList<PlusOutletInfo> outletList = new ArrayList<PlusOutletInfo>();

    PlusTabListData discoverSwitcher;
    MYProgressDialog progressDialog;
    private EnabledFlag enabledFlag;

    /**
     * The channel id is stored under "channel_id", the same key lazyLoad reads back, so the two
     * strings must stay equal.
     */
    public static BaseFragment newInstance(String channelId) {
        PlusHomeFragment fragment = new PlusHomeFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putString("channel_id", channelId);
        return fragment;
    }

    // 所有请求都返回后才刷新列表
    void showContentIfLoaded() {
        // All four flags must be set before the list is rebuilt. Items go in as week rank, then
        // modules, then rank list, and null parts are skipped.
        if (bannerLoaded && modulesLoaded && weekRankLoaded && rankListLoaded) {
            dataList.clear();
            if (weekRankInfo != null) {
                dataList.add(weekRankInfo);
            }
            if (moduleList != null) {
                dataList.addAll(moduleList);
            }
            if (rankList != null) {
                dataList.addAll(rankList);
            }
            pageLoadingView.showContent();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets paging to page 1 and clears the tab filter before sending the four requests and
     * reloading the adapter. The requests all go out together, with no fixed order between their
     * replies.
     */
    private void loadData(){
        this.pageIndex = 1;
        this.outletId = "";

        ChannelApi.getChannelBanner(channelId, new PlusBannerCallback(this));
        PlusApi.request("/plus/getWeekRank", PlusWeekRankDTO.class, new PlusWeekRankCallback(this));
        PlusApi.request("/plus/rankPlus", PlusRankListDTO.class, new PlusRankListCallback(this));
        ChannelApi.getChannelTemplate(channelId, new PlusHomeModulesCallback(this));

        adapter.reload();
    }

    /**
     * True only when the object exists and has a non-empty tabList.
     */
    boolean hasTabData() {
        return discoverSwitcher != null && discoverSwitcher.tabList != null && !discoverSwitcher.tabList.isEmpty();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.plus_home_fragment;
    }

    @Override
    public final void initViews(View content) {
        pageLoadingView = (PageLoadingView) content.findViewById(R.id.page_view);
        View contentView = content.findViewById(R.id.content);
        tabLayoutView = (PlusTabLayoutView) content.findViewById(R.id.float_tab_layout);
        tabLayoutView.hideTitle();
        refreshListView = (PullToRefreshListView) content.findViewById(R.id.list);

        headerView = new PlusHomeHeaderView(getContext());
        refreshListView.addHeaderView(headerView);
        adapter = new PlusHomeAdapter(this);
        refreshListView.setAdapter(adapter);

        refreshListView.setPtrEnabled(true);
        pageLoadingView.setContentView(contentView);
        pageLoadingView.showLoading();
        pageLoadingView.subscribeRefreshEvent(this);
        this.enabledFlag = new EnabledFlag();
    }

    @Override
    public final void initData() {
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnLoadMoreListener(this);
        refreshListView.setOnScrollListener(this);
    }

    /**
     * The clicked view's tag must hold a PlusTabInfo. Its outletId becomes the filter, paging goes
     * back to 1, and one reused progress dialog is shown before the adapter reloads.
     */
    @Override
    public final void onViewClick(View v) {
        if (v != null) {
            PlusTabInfo outlet = (PlusTabInfo)v.getTag();
            this.outletId = outlet.outletId;
            this.pageIndex = 1;

            if (progressDialog == null) {
                progressDialog = new MYProgressDialog(getContext());
            }
            progressDialog.show();

            adapter.reload();
        }
    }

    @Override
    public final void lazyLoad() {
        this.channelId = getArgumentString("channel_id");
        loadData();
    }

    public void onEventErrorRefresh(){
        this.loadData();
    }

    @Override
    public void onLoadMore() {
        // Load more always asks for page 2, whatever page was loaded before.
        this.pageIndex = 2;
        adapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        this.loadData();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // size is the adapter position just past the data rows. For example, with 10 data rows and
        // 1 header it is 11: if the row at 11 is first and its top is at -70dp the tab shows, at
        // -30dp it stays hidden, and from 12 onward it always shows.
        int size = this.dataList.size() + refreshListView.getHeaderViewsCount();
        if (firstVisibleItem == size) {
            int top = refreshListView.getRefreshableView().getChildAt(0).getTop();
            this.showTab = top <= -DensityUtil.dpToPx(60f);
        } else {
            this.showTab = firstVisibleItem >= size;
        }
        this.tabLayoutView.setVisibility(this.showTab ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // On idle, selected is true exactly when the floating tab is hidden. It is then handed
            // to the default EventBus.
            enabledFlag.selected = !this.showTab;
            EventBus.getDefault().post(enabledFlag);
        }
    }
}
