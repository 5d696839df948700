/*
 * Self-saving screen. onCreate builds the title bar, loading view, list and status title, then
 * starts the summary request. SelfSaveSummaryCallback fills the header and then calls loadList for
 * the first page. Each SelfSaveListCallback writes dataList, page, status and noMoreData back into
 * this activity. SelfSaveAdapter and SelfSaveLoadMoreListener read those fields. The loading flag
 * lets only one request run at a time, and each callback clears it in onRequestFinish. A status
 * picked in titleView reloads from page 1.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusSaveMoneyListDTO;
import com.mia.miababy.dto.PlusSaveMoneySummaryDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.plus.PlusBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class SelfSaveMoneyActivity extends PlusBaseActivity implements IncomeStatusListener {

	LinearLayout headerContainer;
	PageLoadingView loadingView;
	PullToRefreshRecyclerView refreshList;
	IncomeDataTitleView titleView;
    PlusSaveMoneyHeaderView summaryView;
	SelfSaveAdapter adapter;
	/**
	 * Holds real rows as PlusSaveMoneyData and uses a plain MYData as the empty-state row; the
	 * adapter picks the row type by class.
	 */
	ArrayList<MYData> dataList = new ArrayList<MYData>();

	/**
	 * Shared by the summary and list requests; while it is true, any further load call is dropped,
	 * not queued.
	 */
	boolean loading;
	int status;
	/**
	 * The next page to request; the list callback sets it to the loaded page plus one.
	 */
	int page = 1;
	/**
	 * Set by the list callback when a response has no rows; load-more stops until a later response
	 * has rows.
	 */
	boolean noMoreData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.plus_income_activity);
		this.initTitleBar();
		this.mHeader.getTitleTextView().setText(R.string.plus_self_save_title);
		this.mHeader.getLeftContainer().setPadding(DensityUtil.dp2px(10f), 0, 0, 0);
		this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
		this.mHeader.getTitleTextView().setTextColor(Color.WHITE);
		this.mHeader.setBackgroundColor(0xFF222222);
        this.mHeader.setBottomLineVisible(false);

		this.loadingView = (PageLoadingView) findViewById(R.id.page_view);
		this.refreshList = (PullToRefreshRecyclerView) findViewById(R.id.list);
		this.refreshList.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
		// The loading view covers the content until a callback shows the content or the error
		// page.
		this.loadingView.setContentView(findViewById(R.id.coordinatorLayout));
		this.loadingView.subscribeRefreshEvent(this);
		this.loadingView.showLoading();

		this.headerContainer = (LinearLayout) findViewById(R.id.header_container);
        // Created here but added to headerContainer only when the summary response has content.
        this.summaryView = new PlusSaveMoneyHeaderView(this);

		this.titleView = (IncomeDataTitleView) findViewById(R.id.data_title);
		this.titleView.setMode(2);
		// Status changes from the title view come back through onStatusSelected.
		this.titleView.setOnStateChangeListener(this);

		this.adapter = new SelfSaveAdapter(this);
		this.refreshList.setAdapter(this.adapter);
		this.refreshList.setOnLoadMoreListener(new SelfSaveLoadMoreListener(this));
        // The summary is loaded first, and its callback chains the first list request.
        this.loadSummary();
	}

    private void loadSummary() {
        if (loading) {
            return;
        }
        loading = true;
        PlusApi.requestWithoutParams("/memberplus/selfSavingInfo", PlusSaveMoneySummaryDTO.class, new SelfSaveSummaryCallback(this));
    }

	final void loadList(int page, int status) {
		if (loading) {
			return;
		}

		loading = true;
		SelfSaveListCallback callback = new SelfSaveListCallback(this, status, page);
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The request sends the page number and the status filter, for example {page=1, status=0}
		// for the first load.
		params.put("page", page);
		params.put("status", status);
		PlusApi.requestWithParams("/memberplus/selfSavingList", PlusSaveMoneyListDTO.class, callback, params);
	}

	@Override
	public final void onStatusSelected(int status) {
		// A new filter always starts at page 1, so the callback clears the old rows; if a request
		// is already running, the call is dropped.
		loadList(1, status);
	}

    /**
     * Restarts the whole load chain from the summary request, which then reloads the list.
     */
    public void onEventErrorRefresh() {
        this.loadSummary();
    }
}
