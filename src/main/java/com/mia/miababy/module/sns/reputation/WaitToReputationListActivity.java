/*
 * Lists an order's items that are waiting for a reputation review, using OrderItemListAdapter
 * between a header and a footer that start hidden. onCreate reads the order number, registers with
 * EventBus and sends the first request. Pull-to-refresh and OrderListChangedEvent both call
 * loadData, which posts the order code to the koubei endpoint with a WaitReputationListCallback
 * and is skipped while loading is set. The EventBus registration lasts until onDestroy, which also
 * tears down the footer web view.
 */
package com.mia.miababy.module.sns.reputation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.KoubeiApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.OrderAddressModel;
import com.mia.miababy.model.WaitReputationDto;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.order.list.OrderActionListener;
import com.mia.miababy.module.order.list.OrderItemListAdapter;
import com.mia.miababy.module.product.detail.view.ProductDetailWebView;
import com.mia.miababy.utils.OrderListChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

@SwipeBackDisabled
public class WaitToReputationListActivity extends BaseActivity implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>, OrderActionListener {

    PullToRefreshListView listView;
    OrderItemListAdapter adapter;
    private String orderNumber;
    WaitListHeader headerView;
    View footerView;
    ProductDetailWebView webView;

    PageLoadingView loadingView;

    /**
     * Nothing in this class clears this flag, so the callback must reset it before any later load
     * can run.
     */
    boolean loading;
    /**
     * Set when the list is reloaded because an OrderListChangedEvent event arrived.
     */
    boolean needRefresh;
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if(mHeader != null){
            mHeader.getTitleTextView().setText(R.string.sns_reputation_list_label);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wait_reputation_list);
        // order_number is the only input; if it is missing, null is sent as order_code.
        this.orderNumber = getIntent().getStringExtra("order_number");
        // Paired with unregister in onDestroy; without it OrderListDidChange never runs.
        EventBus.getDefault().register(this);
        listView = (PullToRefreshListView) this.findViewById(R.id.reputation_list);
        listView.setOnRefreshListener(this);
        listView.setPtrEnabled(true);
        headerView = new WaitListHeader(this);
        footerView = View.inflate(this, R.layout.wait_list_footer, null);
        webView = (ProductDetailWebView) footerView.findViewById(R.id.bottom_webView);
        // The header's main section and the footer start hidden, and nothing in this class shows
        // them.
        headerView.setMainLayoutVisible(View.GONE);
        footerView.setVisibility(View.GONE);
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        listView.getRefreshableView().addHeaderView(headerView);
        listView.getRefreshableView().addFooterView(footerView);
        adapter = new OrderItemListAdapter(this,this,false);
        listView.setAdapter(adapter);

        loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        loadingView.subscribeRefreshEvent(this);
        loadingView.setContentView(listView);

        initTitleBar();
        loadData(orderNumber);
    }

    @Override
    protected void onDestroy() {
        // The footer web view is destroyed before super.onDestroy runs.
        if(webView != null) webView.destroyWebView();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh reloads the whole order, since this list has no paging.
        loadData(orderNumber);
    }

    private void loadData(String orderNumber) {
        if(!loading){
            loading = true;

            HashMap<String, Object> params = new HashMap<>();
            params.put("order_code", orderNumber);
            // A POST carrying only order_code; the result goes to WaitReputationListCallback,
            // which holds this activity.
            KoubeiApi.post("/order/write_koubeis/", WaitReputationDto.class, new WaitReputationListCallback(this), params);
        }
    }


    /**
     * Also fires on the OrderListChangedEvent that PublishReputationHandler posts after publishing. Rows are
     * cleared at once, then the order is fetched again.
     */
    @Subscribe
    public void OrderListDidChange(OrderListChangedEvent event) {
        // The screen is emptied first, even if loadData then skips because a request is running.
        // needRefresh stays set for the callback to read.
        adapter.getOrderList().clear();
        adapter.notifyDataSetChanged();
        needRefresh = true;
        loadData(orderNumber);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onOrdersLoaded(MYOrderInfos orderInfos) {
    }

    @Override
    public void onOrderAction(MYOrderInfos orderInfo, int i) {

    }

    @Override
    public void onAddressSelected(String s, OrderAddressModel orderAddressModel) {

    }

    @Override
    public void onRefreshRequested() {

    }
}
