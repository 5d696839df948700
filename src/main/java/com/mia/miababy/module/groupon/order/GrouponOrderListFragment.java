/*
 * Loads one tab of the groupon order list page by page into a pull-to-refresh list, inside a page
 * view that shows loading, empty and error states. Requests go through requestOrders, which tags
 * each OrderListCallback with the page it asked for. The callback clears loading, fills or
 * replaces orderList and advances page, and the adapter reads orderList through its fragment
 * reference. Refreshing and retrying also ask the tip listener to reload the activity's
 * free-coupon tip.
 */
package com.mia.miababy.module.groupon.order;

import android.os.Bundle;
import android.view.View;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.dto.GrouponOrderListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponOrderItemInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

public class GrouponOrderListFragment extends BaseFragment implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener{
    /**
     * The next page to request, starting at 1; page 1 replaces orderList, and later pages append
     * to it.
     */
    int page;
    /**
     * Recomputed from every response for the current page: it is true when that page came back
     * empty, and it stops load-more.
     */
    boolean noMoreData;
    /**
     * True from sending a request until its callback's onStart runs for the same page.
     */
    boolean loading;

    PageLoadingView pageView;
    PullToRefreshListView listView;

    private int listType;
    private OrderListRefreshable tipListener;

    GrouponOrderListAdapter adapter;
    ArrayList<GrouponOrderItemInfo> orderList = new ArrayList<GrouponOrderItemInfo>();

    @Override
    public int getLayoutId() {
        return R.layout.groupon_order_list_fragment;
    }

    @Override
    public void initViews(View view) {
        this.pageView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) view.findViewById(R.id.list);
        this.pageView.setContentView(this.listView);
        this.pageView.subscribeRefreshEvent(this);
        this.pageView.setEmptyText(R.string.groupon_order_empty);
        this.pageView.showLoading();
        this.listView.setPtrEnabled(true);

        this.adapter = new GrouponOrderListAdapter(this);
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public void initData() {
        this.listView.setOnRefreshListener(this);
        this.listView.setOnLoadMoreListener(this);
    }

    @Override
    public void lazyLoad() {
        Bundle arguments = this.getArguments();
        // The type comes from newInstance and is sent as groupon_status; it is the tab position, 0
        // to 3.
        this.listType = arguments.getInt("order_list_type");
        OrderListRefreshable argumentListener = (OrderListRefreshable) arguments.getSerializable("tip_listener");
        // keep the listener set through setTipListener when the arguments carry none
        if (argumentListener != null) {
            this.tipListener = argumentListener;
        }
        this.page = 1;
        this.noMoreData = false;

        this.requestOrders();
    }

    public void onEventErrorRefresh() {
        this.requestOrders();
        // Requires a tip listener from setTipListener or from the arguments, because it is called
        // without a null check; the same holds for onRefresh.
        this.tipListener.refresh();
    }

    @Override
    public void onLoadMore() {
        // Once an empty page has arrived, scrolling to the end sends no request.
        if (!this.noMoreData) {
            this.requestOrders();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Page 1 makes OrderListCallback replace the list instead of appending; a later page still
        // loading no longer holds the refresh back, and its answer is dropped.
        this.page = 1;
        this.loading = false;
        this.requestOrders();
        this.tipListener.refresh();
    }

    private void requestOrders() {
        // At most one request runs at a time, save a refresh, which drops the one running;
        // OrderListCallback.onStart clears the flag.
        if (!this.loading) {
            this.loading = true;
            // The callback captures the page at sending time, so its answer can be matched against
            // the fragment's current page.
            GrouponApi.request("/groupon/myGrouponList/", GrouponOrderListDto.class, new OrderListCallback(this, this.page),
                    new ApiParam("groupon_status", Integer.valueOf(this.listType)),
                    new ApiParam("page", Integer.valueOf(this.page)));
        }
    }

    public static GrouponOrderListFragment newInstance(int listType) {
        // Only the list type goes into the arguments; the tip listener is attached afterwards with
        // setTipListener.
        GrouponOrderListFragment fragment = new GrouponOrderListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("order_list_type", listType);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setTipListener(OrderListRefreshable tipListener) {
        this.tipListener = tipListener;
    }
}
