/*
 * Paged list of orders that can still be returned. requestList asks for the current page at 10 per
 * page unless a request is already out. handleResult appends the orders, replaces the list on page
 * 1, advances page, and marks the end when a page comes back empty. Pull-to-refresh, login code
 * 1000 and the first load start again from page 1, while loadMore asks for the next page unless
 * noMoreData is set. The screen closes once a return is requested.
 */
package com.mia.miababy.module.order.refund;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.RequestPaging;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCanReturnListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;

public class SalesReturnAutoListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, ReturnRequestCallback {

	PageLoadingView pageView;
	PullToRefreshListView listView;
	SalesReturnAutoAdapter adapter;
	private LinearLayout pageContent;
	CommonHeader header;
	boolean loading;
	boolean noMoreData;
	/**
	 * Next page to request, starting at 1; it advances only after a non-empty page arrives.
	 */
	int page = 1;

	private int pageSize = 10;
	private final int loadMoreRemainCount = 4;

	static void loadMore(SalesReturnAutoListActivity activity) {
		if (!activity.noMoreData) {
			activity.requestList();
		}
	}

	/**
	 * Appends a loaded page of orders; the first page replaces the current list.
	 */
	static void handleResult(SalesReturnAutoListActivity activity, BaseDTO dto) {
		if (dto != null) {
			OrderCanReturnListDto listDto = (OrderCanReturnListDto) dto;
			// A missing or empty order list marks the end. For example, page 3 returning 0 orders
			// sets noMoreData, which stops loadMore until a refresh.
			activity.noMoreData = listDto.content == null || listDto.content.order_lists == null || listDto.content.order_lists.isEmpty();
			activity.listView.onLoadMoreComplete(activity.noMoreData);
			if (listDto.content != null && listDto.content.order_lists != null && listDto.content.order_lists.size() > 0) {
				// Page 1 replaces the list, so on refresh the old rows go away only when the new
				// ones arrive.
				if (activity.page == 1) {
					activity.adapter.clear();
				}
				activity.adapter.addOrders(listDto.content.order_lists);
				activity.page++;
			} else if (activity.page == 1) {
				activity.adapter.clear();
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

	final void requestList() {
		// page advances only in handleResult, so without this flag a repeated load-more could
		// request the same page twice.
		if (!this.loading) {
			this.loading = true;
			RequestPaging paging = new RequestPaging();
			paging.start = this.page;
			paging.count = this.pageSize;
			AutoListRequestCallback callback = new AutoListRequestCallback(this, this.page);
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Sent as strings; for example, the second page sends page "2" and iPageSize "10".
			params.put("page", String.valueOf(paging.start));
			params.put("iPageSize", String.valueOf(paging.count));
			ReturnProductApi.requestWithParams("/returns/can_returns/", OrderCanReturnListDto.class, callback, params);
		}
	}

	@Override
	public final void onReturnRequested() {
		// The adapter gets this activity as its callback, so a return requested from a row closes
		// the list.
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_miyagroup);
		this.listView = (PullToRefreshListView) findViewById(R.id.list);
		this.pageContent = (LinearLayout) findViewById(R.id.pageContent);
		this.pageView = (PageLoadingView) findViewById(R.id.page_view);
		this.pageView.setContentView(listView);

		this.header = new CommonHeader(this);
		this.pageContent.addView(header, 0);
		this.listView.setLoadMoreRemainCount(this.loadMoreRemainCount);
		this.listView.setOnLoadMoreListener(new SalesReturnAutoLoadMoreListener(this));
		this.header.getLeftButton().setOnClickListener(new SalesReturnAutoCloseListener(this));
		this.header.getRightButton().setVisibility(View.GONE);
		this.header.getTitleTextView().setText(R.string.order_refund_salesreturnauto);
		// The list shows this view, with its own message, when the adapter has no rows.
		View emptyView = getLayoutInflater().inflate(R.layout.page_view_empty, null);
		((TextView) emptyView.findViewById(R.id.page_view_empty_text)).setText(R.string.order_refund_salesreturn_autolistempoty);
		listView.setEmptyView(emptyView);

		this.listView.setPtrEnabled(true);
		this.listView.setOnRefreshListener(this);
		this.adapter = new SalesReturnAutoAdapter(this, this);
		this.listView.setAdapter(adapter);

		this.pageView.showLoading();
		this.pageView.subscribeRefreshEvent(this);

		// The first load always starts from page 1.
		this.page = 1;
		this.requestList();
	}

	public void onEventErrorRefresh() {
		this.requestList();
	}

	public void onEventLogin(Integer result) {
		// Only login result 1000 reloads from page 1; any other result is ignored.
		if (result.intValue() == 1000) {
			this.pageView.showLoading();
			this.pageView.subscribeRefreshEvent(this);
			this.page = 1;
			this.requestList();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> view) {
		// Refresh starts over from page 1 and allows load-more again.
		this.page = 1;
		this.noMoreData = false;
		// A later page still loading no longer holds the first page back; its answer is dropped.
		this.loading = false;
		this.requestList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebinds the visible rows each time the screen returns to the front.
		this.adapter.notifyDataSetChanged();
	}


}
