/*
 * Pages through the user's refund orders in a pull-to-refresh list. lazyLoad registers for
 * EventBus events, builds the adapter and requests page 1. requestList sends one request at a
 * time, using pageIndex and historyFlag. handleListResult merges each response into the adapter
 * and advances the page. A pull-to-refresh, a login event or an order-list change event resets
 * paging to page 1. Load-more requests go through loadMoreIfNeeded.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.RequestPaging;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderReturnListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.OrderListChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

public class RefundListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    PageLoadingView pageView;
    PullToRefreshListView listView;
    ReturnListAdapter adapter;
    private Activity activity;
    /**
     * This is the next page to request, not the last one loaded. It only grows after a non-empty
     * page arrives.
     */
    int pageIndex = 1;
    boolean noMoreData;

    /**
     * While true, requestList does nothing. Whatever handles the response has to reset it, or no
     * later page or refresh can be sent.
     */
    protected boolean loading;

    // Requests the next page unless the last response was empty.
    static void loadMoreIfNeeded(RefundListFragment fragment) {
        if (!fragment.noMoreData) {
            fragment.requestList();
        }
    }

    /**
     * A null dto is ignored, leaving paging state unchanged. Example: page 1 returns 10 orders, so
     * the adapter is cleared and filled, and pageIndex becomes 2. If page 2 then returns an empty
     * list, noMoreData becomes true and pageIndex stays 2.
     */
    static void handleListResult(RefundListFragment fragment, BaseDTO dto) {
        if (dto != null) {
            OrderReturnListDto listDto = (OrderReturnListDto) dto;
            // Only an empty or missing list ends paging. A short but non-empty page still allows
            // one more request.
            fragment.noMoreData = listDto.content == null || listDto.content.return_status_lists == null
                    || listDto.content.return_status_lists.isEmpty();
            fragment.listView.onLoadMoreComplete(fragment.noMoreData);
            if (listDto.content != null && listDto.content.return_status_lists != null
                    && listDto.content.return_status_lists.size() > 0) {
                // The adapter is cleared only when the first page arrives, so a refresh replaces
                // the rows while load-more appends to them.
                if (fragment.pageIndex == 1) {
                    fragment.adapter.clear();
                }
                fragment.adapter.addOrders(listDto.content.return_status_lists);
                fragment.pageIndex++;
            } else if (fragment.pageIndex == 1) {
                fragment.adapter.clear();
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void OrderListDidChange(OrderListChangedEvent count) {
        if (count != null) {
            historyFlag = count.count;
        }
        pageIndex = 1;
        noMoreData = false;
        requestList();
        listView.getRefreshableView().setSelection(0);
    }

    final void requestList() {
        if (!loading) {
            loading = true;
            RequestPaging requestPaging = new RequestPaging();
            requestPaging.start = pageIndex;
            requestPaging.count = 10;
            // historyFlag is read at send time, so a change event that arrives mid-request takes
            // effect only on the next call.
            int historyValue = historyFlag;
            RefundListCallback callback = new RefundListCallback(this);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("page", String.valueOf(requestPaging.start));
            params.put("iPageSize", String.valueOf(requestPaging.count));
            params.put("isHistory", historyValue);
            ReturnProductApi.request("/refund/order_money_returns/", OrderReturnListDto.class, callback, params);
        }
    }

    /**
     * Load-more fires when 4 or fewer rows remain below the visible area, through
     * RefundListLoadMoreListener.
     */
    @Override
    public final void initData() {

        listView.setLoadMoreRemainCount(4);
        listView.setOnLoadMoreListener(new RefundListLoadMoreListener(this));

    }

    @Override
    public final void lazyLoad() {
        // Registration happens here rather than in initViews, so events only arrive once the list
        // is built. onDestroy unregisters.
        EventBus.getDefault().register(this);
        listView.setPtrEnabled(true);
        listView.setOnRefreshListener(this);

        View emptyView = activity.getLayoutInflater().inflate(R.layout.page_view_empty, null);
        ((TextView) emptyView.findViewById(R.id.page_view_empty_text)).setText(R.string.order_refund_not_hava_refund_order);
        listView.setEmptyView(emptyView);

        // The REFUND_TAB argument makes the shared ReturnListAdapter render refund rows.
        adapter = new ReturnListAdapter(activity, ProductReturnListFragment.ReturnTab.REFUND_TAB, null);
        listView.setAdapter(adapter);
        pageView.showLoading();
        pageView.subscribeRefreshEvent(this);
        pageIndex = 1;
        requestList();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_miyagroup;
    }

    @Override
    public final void initViews(View view) {
        activity = getActivity();
        listView = (PullToRefreshListView) view.findViewById(R.id.list);
        pageView = (PageLoadingView) view.findViewById(R.id.page_view);
        pageView.setContentView(listView);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventErrorRefresh() {
        requestList();
    }

    /**
     * Only the code 1000 triggers a reload. It shows the loading page and restarts from page 1,
     * like lazyLoad.
     */
    public void onEventLogin(Integer code) {
        if (code.intValue() == 1000) {
            pageView.showLoading();
            pageView.subscribeRefreshEvent(this);
            pageIndex = 1;
            requestList();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        pageIndex = 1;
        noMoreData = false;
        requestList();
    }

    /**
     * This value is sent as isHistory. It starts at 0 until an OrderListChangedEvent supplies a
     * count.
     */
    private int historyFlag = 0;

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
