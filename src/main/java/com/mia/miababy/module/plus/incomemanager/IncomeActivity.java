/*
 * Screen listing the member's share income. onCreate styles the title bar, puts a page loading
 * view around the coordinator layout, sets up a pull-to-refresh RecyclerView with an
 * IncomeAdapter, and requests the income summary. A status chosen in the data title view comes
 * back through onStatusSelected, which requests page 1 of the income list for that status, and
 * IncomeLoadMoreListener is attached for further pages. One loading flag guards both requests:
 * while it is set, both load methods return without sending anything.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusIncomeListDTO;
import com.mia.miababy.dto.PlusIncomeSummaryDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.plus.PlusBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class IncomeActivity extends PlusBaseActivity implements IncomeStatusListener {

	PullToRefreshRecyclerView refreshList;
	PageLoadingView pageLoadingView;
	IncomeAdapter adapter;
	ArrayList<MYData> incomeList = new ArrayList<MYData>();
	int totalCount;
	/**
	 * Paging starts at 1, the same page value that onStatusSelected sends.
	 */
	int page = 1;
	boolean hasMore;
	boolean noMoreData;
	int status;
	boolean loading;
    LinearLayout headerContainer;
    IncomeHeaderView headerView;
    IncomeDataTitleView dataTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_income_activity);
        this.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.plus_income_title);
        int padding = DensityUtil.dp2px(10);
        this.mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        this.mHeader.getTitleTextView().setTextColor(0xffffffff);
        this.mHeader.setBackgroundColor(0xff222222);
        this.mHeader.setBottomLineVisible(false);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.refreshList = (PullToRefreshRecyclerView) this.findViewById(R.id.list);
        this.refreshList.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        // onEventErrorRefresh is the handler subscribed here, and it reloads the summary.
        this.pageLoadingView.subscribeRefreshEvent(this);
        // The loading view switches between its own states and the coordinator layout given here,
        // so the header and list show or hide together.
        this.pageLoadingView.setContentView(this.findViewById(R.id.coordinatorLayout));
        this.pageLoadingView.showLoading();

        this.headerContainer = (LinearLayout) this.findViewById(R.id.header_container);
        this.headerView = new IncomeHeaderView(this);

        this.dataTitleView = (IncomeDataTitleView) this.findViewById(R.id.data_title);
        // income titles
        this.dataTitleView.setMode(1);
        // The activity itself receives status choices, which are forwarded down to the
        // IncomeStatusView inside this title view.
        this.dataTitleView.setOnStateChangeListener(this);
        this.adapter = new IncomeAdapter(this);
        this.refreshList.setAdapter(this.adapter);

        this.refreshList.setOnLoadMoreListener(new IncomeLoadMoreListener(this));
        // Only the summary is requested at start; the list for a status is requested later through
        // onStatusSelected.
        this.loadSummary();
    }

    private void loadSummary() {
        if (loading) {
            return;
        }
        // The flag is set before the request, so a repeated call, such as an error refresh, is
        // ignored until the flag is cleared.
        loading = true;
        PlusApi.requestWithoutParams("/memberplus/shareIncomeInfo", PlusIncomeSummaryDTO.class, new IncomeSummaryCallback(this));
    }

    final void loadIncomeList(int page, int status) {
        if (loading) {
            return;
        }
        loading = true;
        // The callback is built with the status and page that are being requested, along with the
        // activity.
        IncomeListCallback callback = new IncomeListCallback(this, status, page);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("status", status);
        PlusApi.requestWithParams("/memberplus/shareIncomeList", PlusIncomeListDTO.class, callback, params);
    }

    public void onEventErrorRefresh(){
        this.loadSummary();
    }

    @Override
    public void onStatusSelected(int status) {
        // A newly chosen status always restarts from page 1.
        this.loadIncomeList(1, status);
    }

}
