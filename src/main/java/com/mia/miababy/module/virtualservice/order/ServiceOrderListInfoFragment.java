/*
 * Shows one tab of the service order list, filtered by the status passed to newInstance, in a
 * pull-to-refresh list backed by a RequestAdapter over ServiceOrderListLoader. initViews must find
 * the views before initData wires the listeners and empty text. lazyLoad must create the adapter
 * before refresh, load-more or retry can run, since each of them uses it. Item actions arrive
 * through ServiceOrderItemActionListener: cancelling asks for confirmation, and a started payment
 * asks the parent to mark every tab for reload.
 */
package com.mia.miababy.module.virtualservice.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ServiceOrderApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.util.HashMap;

public class ServiceOrderListInfoFragment extends BaseFragment implements OnLoadMoreListener,PullToRefreshBase.OnRefreshListener,ServiceOrderItemActionListener {

	PullToRefreshListView listView;
	ListRefreshable tabListener;
	PageLoadingView pageLoadingView;
	RequestAdapter requestAdapter;
	boolean needsRefresh = false;
	/**
	 * Replaced by the "tabState" argument in initViews; the default holds only until then.
	 */
	ServiceOrderListTypeStatus typeStatus = ServiceOrderListTypeStatus.all;

	private DataListHolder orderListLoader;
	/**
	 * Set by lazyLoad, so onResume refreshes only after the adapter exists.
	 */
	private boolean loaded = false;
	public static ServiceOrderListInfoFragment newInstance(ServiceOrderListTypeStatus status) {
		ServiceOrderListInfoFragment infoTabFragment = new ServiceOrderListInfoFragment();
		Bundle bundle = new Bundle();
		// The status travels in the arguments, which Android keeps when the fragment is
		// re-created. initViews reads it back under the same key.
		bundle.putSerializable("tabState", status);
		infoTabFragment.setArguments(bundle);
		return infoTabFragment;
	}

	public ServiceOrderListInfoFragment(){
		// The loader is created with the fragment, so it exists before lazyLoad wraps it in the
		// adapter.
		this.orderListLoader = new ServiceOrderListLoader(this);
	}

	void cancelOrder(String orderCode) {
		ServiceOrderListCallback callback = new ServiceOrderListCallback(this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Sends the order code as superior_order_code to /v_order/cancel/, and
		// ServiceOrderListCallback handles the reply.
		params.put("superior_order_code", orderCode);
		ServiceOrderApi.requestWithParams("/v_order/cancel/", BaseDTO.class, callback, params);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_service_order_info_list;
	}

	@Override
	public final void initViews(View v) {
		this.pageLoadingView = (PageLoadingView) v.findViewById(R.id.service_order_info_list_pageview);
		this.listView = (PullToRefreshListView) v.findViewById(R.id.service_order_info_list_list);
		pageLoadingView.setContentView(this.listView);
		pageLoadingView.showLoading();
		typeStatus = (ServiceOrderListTypeStatus)getArguments().getSerializable("tabState");
	}

	public final void setTabListener(ListRefreshable tabListener){
		this.tabListener = tabListener;
	}


	@Override
	public final void onCancelOrder(final String order_code) {
		final MYAlertDialog dialog = new MYAlertDialog(getActivity(), R.string.order_list_cancalorder);
		dialog.setMessage(R.string.order_list_order_tip);
		
		String reasontext = getActivity().getResources().getString(R.string.confirm);
		// Confirming goes to CancelOrderConfirmListener, together with this fragment and the order
		// code.
		dialog.setPositiveButton(reasontext, new CancelOrderConfirmListener(this, order_code));
		reasontext = getActivity().getResources().getString(R.string.order_list_Bcancel);
		// 点击取消
		dialog.setNegativeButton(reasontext, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		dialog.show();
	}

	@Override
	public final void initData() {
		pageLoadingView.subscribeRefreshEvent(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		// A missing status, or none, keeps the page view's default empty text.
		if(typeStatus != null){
			switch (typeStatus) {
			case all:
				pageLoadingView.setEmptyText(R.string.order_list_service_order_empty_text);
				break;
			case consumption:
				pageLoadingView.setEmptyText(R.string.order_list_service_order_empty_text_consumption);
				break;
			case refund:
				pageLoadingView.setEmptyText(R.string.order_list_service_order_empty_text_refund);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public final void lazyLoad() {
		listView.setPtrEnabled(true);
		// Each run builds a fresh adapter, and reload starts from the first page.
		requestAdapter = new RequestAdapter(this.orderListLoader, new ServiceOrderListViewFactory(this));
		listView.setAdapter(requestAdapter);
		requestAdapter.reload();
		this.loaded = true;
	}

	@Override
	public final void onPayStarted() {
		if(tabListener != null){
			// The parent marks every tab, this one included, for a refresh on its next resume.
			tabListener.refresh();
		}
	}

	public final void markNeedsRefresh() {
		this.needsRefresh = true;
	}

	public void onEventErrorRefresh() {
		this.requestAdapter.reload();
	}

	@Override
	public void onLoadMore() {
		this.requestAdapter.loadMore();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		this.requestAdapter.refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// needsRefresh is cleared only after a refresh actually runs. A mark made before the first
		// load therefore waits until loading has happened.
		if(this.needsRefresh && this.loaded){
			this.requestAdapter.refresh();
			this.needsRefresh = false;
		}
	}

	/**
	 * Declaration order matters: ServiceOrderListFragment derives a tab index from ordinal minus
	 * one, so none must stay first.
	 */
	public enum ServiceOrderListTypeStatus {
		
		none,
		/** 全部订单*/
		all,
		consumption,
		/** 退款*/
		refund;
		
		/**根据后台返回的   0   1   2   返回不同的typestatus*/
		public static ServiceOrderListTypeStatus getTypeFromName(String type) {
			// Codes other than these three, null included, give null rather than none.
			if("0".equals(type)) {
				return all;
			}else if("1".equals(type)) {
				return consumption;
			}else if("2".equals(type)) {
				return refund;
			}
			return null;
		}
	}
}
