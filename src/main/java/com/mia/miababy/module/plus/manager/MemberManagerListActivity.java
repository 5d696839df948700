/*
 * Screen for the member list, set up like the fans screen but without sorting: a summary header
 * above a paged, pull-to-refresh list. Startup requests the summary through
 * MemberManagerSummaryCallback. List pages are requested through the static loadMemberList, with
 * one MemberManagerListCallback for each page. One loading flag guards both requests, so a call
 * made while another is pending returns without doing anything.
 */
package com.mia.miababy.module.plus.manager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusMemberManagerListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.plus.PlusBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberManagerListActivity extends PlusBaseActivity {

    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView recyclerView;
    MemberManagerHeaderView summaryView;
    private LinearLayout headerContainer;
    View memberTitleView;

    MemberManagerListAdapter adapter;
    /**
     * Backing data for MemberManagerListAdapter, which gets this activity at construction.
     */
    ArrayList<MYData> memberList = new ArrayList<>();

    /**
     * While true, loadSummary and loadMemberList both return without sending a request.
     */
    boolean loading;
    /**
     * Paging state kept on the activity, as on the fans screen; nextPage starts at 1 and nothing
     * in this class changes either field.
     */
    int nextPage = 1;
    boolean noMoreData;

    private void loadSummary() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        PlusApi.getManagementSummary(2, new MemberManagerSummaryCallback(this));
    }

    /**
     * Static and given the activity explicitly; the page is the only request parameter, with no
     * sort.
     */
    static void loadMemberList(MemberManagerListActivity activity, int page) {
        if (activity.loading) {
            return;
        }
        activity.loading = true;
        MemberManagerListCallback callback = new MemberManagerListCallback(activity, page);
        HashMap<String,Object> params = new HashMap<>();
        params.put("page", page);
        PlusApi.requestWithParams("/memberplus/memberList", PlusMemberManagerListDTO.class, callback, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_member_list_activity);
        this.initTitleBar();
        // Dark title bar with a white title and a padded back button, styled the same way as the
        // fans screen.
        this.mHeader.getTitleTextView().setText(R.string.plus_member_title);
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

        // Kept as a plain View, because this screen attaches no sort listener to its title row.
        this.memberTitleView = this.findViewById(R.id.member_data_title);

        RecyclerView recycler = this.recyclerView.getRefreshableView();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new MemberManagerListAdapter(this);

        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setOnLoadMoreListener(new MemberManagerLoadMoreListener(this));

        // Startup requests only the summary; this class requests no list page here.
        this.loadSummary();
    }

    /**
     * Retrying starts again from the summary request.
     */
    public void onEventErrorRefresh() {
        loadSummary();
    }
}
