/*
 * Screen showing income details for one order. onCreate reads the order id and income type from
 * the intent extras order_id and type, where type defaults to 0. It styles the title bar like the
 * income screen, wraps the list in a page loading view, sets an OrderIncomeDetailAdapter and
 * requests the detail. loadDetail sends both values with an OrderIncomeDetailCallback, and its
 * loading flag makes later calls return early while it is set. onEventErrorRefresh repeats the
 * request.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.os.Bundle;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusOrderIncomeDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.OrderIncomeInfo;
import com.mia.miababy.module.plus.PlusBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderIncomeDetailActivity extends PlusBaseActivity {

    PullToRefreshListView listView;
	PageLoadingView pageLoadingView;
	ArrayList<OrderIncomeInfo> orderIncomeList = new ArrayList<OrderIncomeInfo>();
	private String orderId;
	private int incomeType;
    OrderIncomeDetailAdapter adapter;
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_order_income_detail_activity);
        // A missing order_id extra gives null, which is put into the request params as it is.
        this.orderId = this.getIntent().getStringExtra("order_id");
        this.incomeType = this.getIntent().getIntExtra("type", 0);

        this.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.plus_order_income_title);
        int padding = DensityUtil.dp2px(10);
        this.mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        this.mHeader.getTitleTextView().setTextColor(0xffffffff);
        this.mHeader.setBackgroundColor(0xff222222);
        this.mHeader.setBottomLineVisible(false);

        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) findViewById(R.id.list);
        // The loading view switches between its own loading, error and empty states and the list
        // given here.
        this.pageLoadingView.setContentView(this.listView);
        // onEventErrorRefresh is the handler subscribed here, and it calls loadDetail again.
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.showLoading();
        this.adapter = new OrderIncomeDetailAdapter(this);
        this.listView.setAdapter(adapter);
        this.loadDetail();
    }

    private void loadDetail() {
        if (loading) {
            return;
        }
        loading = true;
        // The values go into the request params under the same keys as the intent extras they came
        // from.
        String orderId = this.orderId;
        int incomeType = this.incomeType;
        OrderIncomeDetailCallback callback = new OrderIncomeDetailCallback(this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("order_id", orderId);
        params.put("type", incomeType);
        PlusApi.requestWithParams("/memberplus/incomeOrderDetail", PlusOrderIncomeDTO.class, callback, params);
    }

    public void onEventErrorRefresh() {
        this.loadDetail();
    }

}
