/*
 * Shows a paged, pull-to-refresh list of return orders from /returns/order_returns/.
 * requestReturnList sends the current page, a page size of 10 and the isHistory flag, and the
 * loading flag blocks a new request while one is marked in progress. onReturnListLoaded is a
 * static helper given the fragment and the response; it appends rows and advances pageIndex.
 * Pull-to-refresh, login, cancellation and OrderListChangedEvent each restart from page 1, and the
 * event can also switch isHistory. The list's adapter, header and EventBus registration are set up
 * in lazyLoad rather than initViews, and the registration is removed in onDestroy.
 */
package com.mia.miababy.module.order.refund;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.RequestPaging;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderReturnListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.OrderListChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

@SuppressLint("InflateParams")
public class ReturnListFragment extends BaseFragment implements OnRefreshListener<ListView>, ReturnStatusCallback {

	PullToRefreshListView listView;
	ReturnListAdapter adapter;
	PageLoadingView pageView;

	/**
	 * Set from each response; once true, loadMoreIfNeeded requests nothing until a restart sets it
	 * back to false.
	 */
	boolean noMoreData;
	protected boolean loading;
	View headerView;
	/**
	 * Next page to request; it advances only when a response carries rows.
	 */
	int pageIndex = 1;
	private int pageSize = 10;
	TextView tipsView;

	private EmptyView emptyView;
	private final int remainCount = 4;

	private LinearLayout contentLayout;

	private ReturnHeaderView headerBar;

	/**
	 * 0 or 1 from the period selector's event, and 0 until an event arrives.
	 */
	private int isHistory;

	public ReturnListFragment() {}

	/**
	 * 还有更多数据时继续请求
	 */
	static void loadMoreIfNeeded(ReturnListFragment fragment) {
		if (!fragment.noMoreData) {
			fragment.requestReturnList();
		}
	}

	/**
	 * 处理退货列表请求结果
	 */
	static void onReturnListLoaded(ReturnListFragment fragment, BaseDTO dto) {
		// A null dto changes nothing: the rows, pageIndex and noMoreData stay as they were.
		if (dto != null) {
			OrderReturnListDto listDto = (OrderReturnListDto) dto;
			// Example: with pageIndex 3 and an empty list, noMoreData becomes true, no rows are
			// added and pageIndex stays 3.
			fragment.noMoreData = listDto.content == null || listDto.content.return_status_lists == null
					|| listDto.content.return_status_lists.isEmpty();
			fragment.listView.onLoadMoreComplete(fragment.noMoreData);
			// Page 1 replaces the old rows, so an empty page 1 shows the empty view.
			if (fragment.pageIndex == 1) {
				fragment.adapter.clear();
				fragment.adapter.notifyDataSetChanged();
			}
			// The tips header follows the latest page that has rows: an empty button_text hides
			// it, and any other text is shown.
			if (listDto.content != null && listDto.content.return_status_lists != null
					&& listDto.content.return_status_lists.size() > 0) {
				fragment.adapter.addOrders(listDto.content.return_status_lists);
				fragment.pageIndex++;
				String button_text = listDto.content.button_text;
				fragment.tipsView.setText(button_text);
				fragment.headerView.setVisibility(TextUtils.isEmpty(button_text) ? View.GONE : View.VISIBLE);
			}
		}
	}

	@Subscribe
	public void OrderListDidChange(OrderListChangedEvent item) {
		// A null event keeps the current isHistory but still reloads from page 1.
		if(item != null) {
			this.isHistory = item.count;
		}
		this.pageIndex = 1;
		this.noMoreData = false;
		this.requestReturnList();
		// Scrolls back to the top so the reloaded first page is in view.
		listView.getRefreshableView().setSelection(0);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_miyagroup;
	}

	@Override
	public final void initViews(View rootView) {
		this.listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
		this.pageView = (PageLoadingView) rootView.findViewById(R.id.page_view);
		this.pageView.setContentView(this.listView);
		this.contentLayout = (LinearLayout) rootView.findViewById(R.id.pageContent);
	}

	@Override
	public final void initData() {
		listView.setLoadMoreRemainCount(remainCount);
		listView.setOnLoadMoreListener(new ReturnListLoadMoreListener(this));
	}

	@Override
	public final void lazyLoad() {
		// Registration happens here, so events posted before this fragment's first lazy load do
		// not reach it.
		EventBus.getDefault().register(this);
		listView.setPtrEnabled(true);
		listView.setOnRefreshListener(this);

		this.adapter = new ReturnListAdapter(getActivity(), ProductReturnListFragment.ReturnTab.RETURN_TAB,this);
		this.headerBar = new ReturnHeaderView(this.getActivity());
		this.headerBar.setLabel(this.getString(R.string.order_refund_voluntarily_return));

		this.emptyView = new EmptyView(getActivity());
		this.listView.setEmptyView(emptyView);

		this.listView.setAdapter(adapter);

		this.headerView = View.inflate(getActivity(), R.layout.logistics_listview_header, null);
		this.tipsView = (TextView) headerView.findViewById(R.id.salesreturn_tips_textView);
		
		this.headerView.setVisibility(View.GONE);
		// Inserted above the list at index 0 and kept hidden until a page carries button_text.
		this.contentLayout.addView(this.headerView, 0);

		pageView.showLoading();
		this.pageView.subscribeRefreshEvent(this);
		this.pageIndex = 1;
		this.requestReturnList();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	public void onEventErrorRefresh() {
		this.requestReturnList();
	}

	public void onEventLogin(Integer login) {
		// Only a value of 1000 reloads; any other value is ignored.
		if (login == 1000) {
			pageView.showLoading();
			this.pageView.subscribeRefreshEvent(this);
			this.pageIndex = 1;
			this.requestReturnList();
		}
	}


	/**
	 * After a cancellation, the list restarts at page 1, scrolls to the top, and the order detail
	 * is told to refresh.
	 */
	public void onEventReturnCancel() {
		pageIndex = 1;
		noMoreData = false;
		requestReturnList();
		this.listView.getRefreshableView().setSelection(0);
		EventBusProxy.dispatchOrderDetailRefresh();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Skipped while a request is marked in progress, so a pull does not start a second
		// request.
		if (loading) {
			return;
		}
		this.pageIndex = 1;
		this.noMoreData = false;
		this.requestReturnList();
	}

	/**
	 * 请求退货列表
	 */
	final void requestReturnList() {
		if (!loading) {
			loading = true;
			RequestPaging paging = new RequestPaging();
			paging.start = pageIndex;
			paging.count = pageSize;
			// page and iPageSize are sent as strings and isHistory as an int. Example: page 2 with
			// more-years selected sends page "2", iPageSize "10" and isHistory 1.
			int isHistory = this.isHistory;
			ReturnListCallback callback =  new ReturnListCallback(this);
			HashMap<String, Object> params = new HashMap<>();
			params.put("page", String.valueOf(paging.start));
			params.put("iPageSize", String.valueOf(paging.count));
			params.put("isHistory", isHistory);
			ReturnProductApi.requestWithMap("/returns/order_returns/", OrderReturnListDto.class, callback, params);
		}
	}

	/**
	 * 更新退货订单状态
	 */
	@Override
	public final void onStatusChanged(MYOrderStatusInfo status) {
		// The adapter marks the row cancelled in place instead of reloading the list; a null
		// status is ignored.
		if (status != null) {
			this.adapter.markCancelled(status);
			EventBusProxy.dispatchOrderDetailRefresh();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists only after lazyLoad, hence the null check.
		if(adapter != null)
			adapter.notifyDataSetChanged();
		EventBusProxy.setReturnTarget(this);
	}
	
}
