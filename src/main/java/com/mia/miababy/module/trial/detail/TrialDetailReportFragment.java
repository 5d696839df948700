/*
 * Pages through trial reports for the second tab. loadReports posts trial_id and page to
 * /trial/report_list. ReportCallback appends the results to reports, increments page and sets
 * reachedEnd, and ReportListAdapter renders the list. lazyLoad makes the first request,
 * ReportLoadMoreListener asks for more, and ReportErrorRefreshListener retries.
 */
package com.mia.miababy.module.trial.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.TrialApi;
import com.mia.miababy.dto.TrialReportListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
public class TrialDetailReportFragment extends BaseFragment {

    private PullToRefreshRecyclerView listView;
    private LinearLayoutManager layoutManager;
    private String trialId = "";
    ReportListAdapter adapter;
    PageLoadingView loadingView;
    /**
     * Next page to request, starting at 1; ReportCallback clears reports when page 1 returns and
     * increments this after each non-empty page.
     */
    int page = 1;
    /**
     * True after an empty page; ReportLoadMoreListener stops requesting while it is set.
     */
    boolean reachedEnd;
    /**
     * While set, loadReports issues no new request.
     */
    boolean isRequesting;
    ArrayList<MYSubject> reports = new ArrayList<>();

    /**
     * The trial id travels in the arguments bundle so initViews can read it back.
     */
    public static TrialDetailReportFragment newInstance(String id){
        TrialDetailReportFragment fragment = new TrialDetailReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("trialID", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.trial_detail_product_report;
    }

    @Override
    public final void initViews(View rootView) {
        trialId = getArguments().getString("trialID");
        loadingView = (PageLoadingView) rootView.findViewById(R.id.pageView);
        loadingView.subscribeRefreshEvent(this);
        listView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        listView.getRefreshableView().setLayoutManager(layoutManager);
        adapter = new ReportListAdapter(this);
        listView.setAdapter(adapter);
        loadingView.setContentView(listView);
        loadingView.setEmptyText(R.string.mymia_coupon_records_empty_text);
        // The loading state stays until ReportCallback calls showContent.
        loadingView.showLoading();
    }

    @Override
    public final void initData() {
        listView.setOnLoadMoreListener(new ReportLoadMoreListener(this));
        loadingView.setOnErrorRefreshClickListener(new ReportErrorRefreshListener(this));
    }

    @Override
    public final void lazyLoad() {
        // The first page is requested only when the base class calls lazyLoad, not in initViews.
        loadReports();
    }

    final void loadReports(){
        if(!isRequesting) {
            isRequesting = true;
            ReportCallback callback = new ReportCallback(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("trial_id", this.trialId);
            params.put("page", this.page);
            TrialApi.requestWithParams("/trial/report_list", TrialReportListDto.class, callback, params);
        }
    }

}
