/*
 * Lists the user's withdrawal records page by page, with a header and a withdraw button. loadPage
 * sends the cash list request for a page and sets loading, and WithdrawCashListCallback receives
 * the reply for that page. The page loading view shows loading first and calls onEventErrorRefresh
 * to retry the current page. The fields are package-visible so the helper classes built here can
 * reach the list, adapter, data and paging state.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusWithdrawCashDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.plus.PlusBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class WithdrawCashListActivity extends PlusBaseActivity implements AuthSuccessListener {

    LinearLayout headerContainer;
    WithdrawCashHeaderView headerHelper;
    PullToRefreshRecyclerView listView;
    PageLoadingView pageLoadingView;
    WithdrawCashAdapter adapter;
    View dataTitleView;
    View withdrawButton;
    PlusWithdrawCashDTO cashData;
    ArrayList<MYData> dataList = new ArrayList<MYData>();
    /**
     * Starts at 1; this class only reads it, for the first load and for retries.
     */
    int currentPage = 1;
    /**
     * Set in loadPage and not cleared in this class; while it is true, loadPage sends nothing.
     */
    boolean loading;
    boolean noMoreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_withdraw_cash_list_activity);

        initTitleBar();
        mHeader.getTitleTextView().setText(R.string.plus_withdraw_income_title);
        mHeader.getLeftContainer().setPadding(DensityUtil.dpToPx(10f), 0, 0, 0);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        mHeader.getTitleTextView().setTextColor(Color.WHITE);
        mHeader.setBackgroundColor(0xff222222);
        mHeader.setBottomLineVisible(false);

        headerHelper = new WithdrawCashHeaderView(this);

        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        listView = (PullToRefreshRecyclerView) findViewById(R.id.list);
        listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        pageLoadingView.setContentView(findViewById(R.id.coordinatorLayout));
        // Subscribing here lets the loading view call onEventErrorRefresh to retry.
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();

        headerContainer = (LinearLayout) findViewById(R.id.header_container);
        adapter = new WithdrawCashAdapter(this);
        listView.setAdapter(adapter);
        dataTitleView = findViewById(R.id.withdraw_data_title);
        withdrawButton = findViewById(R.id.withdraw_cash);

        withdrawButton.setOnClickListener(new WithdrawCashClickListener(this));
        listView.setOnLoadMoreListener(new WithdrawCashLoadMoreListener(this));

        loadPage(currentPage);
    }

    public void onEventErrorRefresh() {
        loadPage(currentPage);
    }

    @Override
    public final void onAuthSuccess() {
        // Marks the held data as verified without a reload. This requires cashData and its content
        // to be set already.
        cashData.content.is_auth = 1;
    }

    final void loadPage(int page) {
        // A call made while a request is in flight is dropped, not queued; for example, a
        // load-more during the first load does nothing.
        if (!loading) {
            loading = true;
            WithdrawCashListCallback listCallback = new WithdrawCashListCallback(this, page);
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", page);
            PlusApi.requestWithParams("/extractcash/cashList", PlusWithdrawCashDTO.class, listCallback, params);
        }
    }
}
