/*
 * Screen listing a member's fans, with a summary header, a sortable title row and a paged,
 * pull-to-refresh list. Startup loads only the summary. FansSummaryCallback then requests page 1,
 * FansLoadMoreListener requests nextPage, and a sort tap reloads page 1. All requests share one
 * loading flag, which the callbacks clear in onStart, so a load asked for while one is pending is
 * dropped. fansList is the adapter's backing data, and the callbacks rewrite it directly.
 */
package com.mia.miababy.module.plus.manager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusFansListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.plus.PlusBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class FansListActivity extends PlusBaseActivity implements ManagerPositionListener {

    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView recyclerView;
    MemberManagerHeaderView summaryView;
    private LinearLayout headerContainer;
    PlusFansTitleView titleView;

    FansListAdapter adapter;
    /**
     * Holds PlusMemberItem rows, or one plain MYData entry when the first page is empty; the
     * adapter draws that entry as the empty image.
     */
    ArrayList<MYData> fansList = new ArrayList<>();

    /**
     * Set before each request and cleared in the callbacks' onStart; while it is true, both
     * loaders return without sending anything.
     */
    boolean loading;
    /**
     * Page to request on load more; FansListCallback sets it to the loaded page plus one.
     */
    int nextPage = 1;
    boolean noMoreData;
    /**
     * Sort last confirmed by a successful list response (2 descending, 1 ascending, per
     * PlusFansTitleView); it starts at 0.
     */
    int sort;

    private void loadSummary() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        PlusApi.getManagementSummary(1, new FansSummaryCallback(this));
    }

    /**
     * Page and sort are passed in rather than read from the fields, so a sort change can request
     * page 1 before the sort field changes; FansListCallback stores the sort only on success.
     */
    final void loadFansList(final int page, final int sort) {
        if (this.loading) {
            return;
        }
        this.loading = true;
        FansListCallback callback = new FansListCallback(this, sort, page);
        HashMap<String,Object> params = new HashMap<>();
        params.put("page", page);
        params.put("sort", sort);
        PlusApi.requestWithParams("/memberplus/fansList", PlusFansListDTO.class, callback, params);
    }

    @Override
    public final void onPositionChanged(int sort) {
        // A new sort always restarts at page 1; if another request is pending, the tap is dropped
        // and the old sort stays.
        loadFansList(1, sort);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_fans_list_activity);
        this.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.plus_mifen_title);
        final int padding = DensityUtil.dpToPx(10.0F);
        this.mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        this.mHeader.getTitleTextView().setTextColor(0xFFFFFFFF);
        this.mHeader.setBackgroundColor(0xFF222222);
        this.mHeader.setBottomLineVisible(false);
        this.pageLoadingView = (PageLoadingView)this.findViewById(R.id.page_view);
        this.recyclerView = (PullToRefreshRecyclerView) this.findViewById(R.id.list);
        // The coordinator layout is the content that pageLoadingView switches against its loading
        // and error states.
        this.pageLoadingView.setContentView(this.findViewById(R.id.coordinatorLayout));
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.showLoading();

        this.summaryView = new MemberManagerHeaderView(this);
        this.headerContainer = (LinearLayout) this.findViewById(R.id.headerContainer);
        this.headerContainer.addView(this.summaryView);

        this.titleView = (PlusFansTitleView) this.findViewById(R.id.data_title);
        // Sort taps reach this activity through ManagerPositionListener.onPositionChanged.
        this.titleView.setOnSortClickListener(this);

        RecyclerView recycler = this.recyclerView.getRefreshableView();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new FansListAdapter(this);

        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setOnLoadMoreListener(new FansLoadMoreListener(this));

        // Only the summary is requested here; the first list page follows from
        // FansSummaryCallback.onData.
        this.loadSummary();
    }

    /**
     * Retrying starts again from the summary, which in turn reloads the list from page 1.
     */
    public void onEventErrorRefresh() {
        loadSummary();
    }
}
