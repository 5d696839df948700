/*
 * Lists orders that still need payer real-name verification. The list reloads on pull-to-refresh,
 * on error refresh, or when the verify flow calls reload. Each path goes through requestOrderList,
 * which sends at most one request while the loading flag is set. WechatPayOrderListCallback clears
 * that flag and fills the adapter, or shows the empty row or a network error.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import android.os.Bundle;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.dto.WechatPayOrderListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;

public class WeChatPayIndentifyActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, ReloadListener {

	private CommonHeader header;
	PullToRefreshListView listView;
	PageLoadingView loadingView;
	IndentifyListAdapter adapter;
	/**
	 * Set when a request is sent and cleared in the callback's onStart. While it is set, further
	 * requests are dropped.
	 */
	boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wechat_pay_indentify_activity_layout);
		this.header = (CommonHeader) findViewById(R.id.commonHeader);
		this.listView = (PullToRefreshListView) findViewById(R.id.indentify_order_listview);
		this.loadingView = (PageLoadingView) findViewById(R.id.page_view);
		this.loadingView.subscribeRefreshEvent(this);
		this.loadingView.setContentView(listView);
		this.adapter = new IndentifyListAdapter(this);
		this.listView.setAdapter(adapter);
		this.listView.setPtrEnabled(true);
		this.listView.setOnRefreshListener(this);
		this.loadingView.subscribeRefreshEvent(this);
		// The loading state is shown before the first request is sent.
		this.loadingView.showLoading();
		initTitleBar();
		this.requestOrderList();
	}

	@Override
	public void initTitleBar() {
		this.header.getTitleTextView().setText(R.string.wechat_pay_indentify_title);
	}

	public void onEventErrorRefresh() {
		this.requestOrderList();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.requestOrderList();
	}

	@Override
	public void reload() {
		this.requestOrderList();
	}

	private void requestOrderList() {
		if(loading) return;
		this.loading = true;
		ShoppingApi.requestWithHost("/order/getNeedPayRealNameAuthOrderList", WechatPayOrderListDto.class,
				new WechatPayOrderListCallback(this));
	}
}
