/*
 * Shows the refund list as a pull-to-refresh list wrapped in a page loading view. initViews finds
 * the views and sets the tab text. initData wires the refresh, load-more and error-refresh events
 * and builds the RequestAdapter from RefundListDataSource and RefundListViewFactory. lazyLoad
 * starts the first load, and later pulls, load-more and error retries all go through the adapter.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;

public class ServiceOrderRefundListFragment extends BaseFragment implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener{

    /**
     * Package-private so RefundListDataSource can switch page states and finish the
     * pull-to-refresh.
     */
    PageLoadingView pageLoadingView;
    PullToRefreshListView refreshListView;
    private TextView tabTextView;

    RequestAdapter requestAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_service_order_refund_list;
    }
    @Override
    public final void initViews(View view) {
        pageLoadingView = (PageLoadingView) view.findViewById(R.id.refund_list_pageview);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.service_order_refund_list);
        pageLoadingView.setContentView(refreshListView);

        tabTextView = (TextView)view.findViewById(R.id.tab_text_view);
        tabTextView.setText(this.getString(R.string.order_list_service_order_refund));
    }
    @Override
    public final void initData() {
        // Must run after initViews, because it uses the views found there.
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnLoadMoreListener(this);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.setEmptyText(R.string.order_list_service_order_refund_list_empty_text);

        requestAdapter = new RequestAdapter(new RefundListDataSource(this), new RefundListViewFactory(getActivity()));
        refreshListView.setAdapter(requestAdapter);

    }

    @Override
    public final void lazyLoad() {
        this.requestAdapter.reload();
    }

    @Override
    public void onLoadMore() {
        requestAdapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        requestAdapter.refresh();
    }

    /**
     * Does the same refresh as a pull gesture, while the first load in lazyLoad uses reload
     * instead.
     */
    public void onEventErrorRefresh() {
        requestAdapter.refresh();
    }

}
