/*
 * Shows the user's orders page by page so one can be picked and sent as a chat message. Each
 * request asks for the all list with version 0, type "1" and no search key. onOrderListLoaded
 * replaces the list on page 1 and appends after that. isLoading blocks overlapping requests until
 * checkOrderListIsEmpty clears it. Selecting an order only records it; the bottom button turns
 * that order into text, sends it through Ntalker and closes the screen.
 */
package com.mia.miababy.module.order.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.xiaoneng.uiapi.Ntalker;

import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.MYRespOrderList;
import com.mia.miababy.module.base.BaseActivity;

public class XNOrderListActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener,
        PullToRefreshBase.OnRefreshListener<ListView>, OnOrderSelectedListener {
    PullToRefreshListView orderListView;
    OrderListAdapter adapter;
    PageLoadingView pageLoadingView;
    private OrderEmptyView emptyView;
    /**
     * Next page to request; pull-to-refresh resets it to 1.
     */
    int page = 1;
    boolean hasNoMoreData;
    boolean isLoading;
    private TextView bottomButton;
    /**
     * Last order passed to onOrderSelected. It is null until then, and the bottom button does
     * nothing while it is null.
     */
    private MYOrder selectedOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.xn_allorder);
        orderListView = (PullToRefreshListView) this.findViewById(R.id.mOrderList);
        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        bottomButton = (TextView) findViewById(R.id.bottom_btn);
        bottomButton.setOnClickListener(this);

        initTitleBar();

        orderListView.setPtrEnabled(true);
        adapter = new OrderListAdapter(this, this);
        orderListView.setAdapter(adapter);
        emptyView = new OrderEmptyView(this);
        orderListView.setEmptyView(emptyView);
        pageLoadingView.setContentView(orderListView);
        orderListView.setOnRefreshListener(this);
        orderListView.setLoadMoreRemainCount(3);
        orderListView.setOnLoadMoreListener(this);
        pageLoadingView.showLoading();
        this.loadOrders();
    }

    private void loadOrders() {
        if (isLoading) {
            return;
        }

        isLoading = true;

        // The status is sent as the all constant's ordinal, 1, the same value the order fragment
        // sends for its all tab.
        OrderApi.getOrderLists(0, page, ProductOrderListInfoFragment.OrderListTypeStatus.all.ordinal(), "1", null, new XNOrderListCallback(this));
    }

    void onOrderListLoaded(MYRespOrderList data) {
        // A null or empty page marks the end, so onLoadMore stops asking.
        hasNoMoreData = data.order_infos == null || data.order_infos.isEmpty();
        orderListView.onLoadMoreComplete(hasNoMoreData);
        // Page 1 clears before adding, so a refresh replaces rather than appends. An empty page 1
        // shows the loading view's empty state.
        if (page == 1) {
            adapter.getOrders().clear();
        }
        if (data.order_infos != null && data.order_infos.size() > 0) {
            adapter.addOrders(data.order_infos);
            adapter.notifyDataSetChanged();
            // page only advances on a non-empty result: after pages 1 and 2 return orders, the
            // next request is page 3.
            page++;
        } else if (page == 1) {
            adapter.getOrders().clear();
            pageLoadingView.showEmpty();
        }
    }

    /**
     * A request ended, whatever its outcome; the empty page was shown by the result itself.
     */
    final void checkOrderListIsEmpty() {
        isLoading = false;
    }

    @Override
    public final void onOrderSelected(MYOrder order) {
        this.selectedOrder = order;
    }

    @Override
    public void onLoadMore() {
        if (!hasNoMoreData) {
            loadOrders();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Ignored while a request runs, so the page counter is not reset under it.
        if (!isLoading) {
            page = 1;
            hasNoMoreData = false;

            loadOrders();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left_btn:
                this.finish();
                break;
            case R.id.bottom_btn:
                MYOrder selected = this.selectedOrder;
                if (selected != null) {
                    // Each non-empty field adds one formatted line: code, then price, then
                    // creation time. The time line has no trailing newline, and the message is
                    // sent even when all three are empty.
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(selected.order_code)) {
                        stringBuilder.append(ResourceUtils.getString(R.string.order_list_xn_order, String.valueOf(selected.order_code))).append("\n");
                    }
                    if (!TextUtils.isEmpty(selected.pay_price)) {
                        stringBuilder.append(ResourceUtils.getString(R.string.order_list_xn_price, String.valueOf(selected.pay_price))).append("\n");
                    }
                    if (!TextUtils.isEmpty(selected.orderStatusTime.CreateOrderTime)) {
                        stringBuilder.append(ResourceUtils.getString(R.string.order_list_xn_time, String.valueOf(selected.orderStatusTime.CreateOrderTime)));
                    }
                    Ntalker.getInstance().sendTextMessage(stringBuilder.toString());
                    this.finish();
                }
                break;
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.order_list_top_bar_title);
        mHeader.getLeftButton().setOnClickListener(this);
    }
}
