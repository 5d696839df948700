/*
 * Shows the user's orders as a paged list inside a page loading view. It reloads on the first lazy
 * load and on error refresh, and loads more at the end of the list. The adapter is built only in
 * lazyLoad, so any callback before that finds it null.
 */
package com.mia.miababy.module.customerservice;

import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;

@PageTrack
public class OrderListFragment extends BaseFragment implements PageLoadingView.OnErrorRefreshClickListener, OnLoadMoreListener {

	PageLoadingView pageLoadingView;
	private PullToRefreshListView listView;
	RequestAdapter adapter;

	@Override
	public final int getLayoutId() {
		return R.layout.customerservice_chat_send_content;
	}

	@Override
	public final void initViews(View view) {
		this.listView = (PullToRefreshListView) view.findViewById(R.id.list);

		this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_loading);
		this.pageLoadingView.setContentView(this.listView);
	}

	@Override
	public final void initData() {
		this.pageLoadingView.setOnErrorRefreshClickListener(this);
		// The load-more listener is attached here, but the adapter exists only after lazyLoad, so
		// onLoadMore depends on lazyLoad having run.
		this.listView.setOnLoadMoreListener(this);
	}

	@Override
	public final void lazyLoad() {
		// The request and view factory get this fragment so they can reach pageLoadingView and
		// adapter directly.
		this.adapter = new RequestAdapter(new OrderListRequest(this), new OrderListViewFactory(this));
		this.listView.setAdapter(this.adapter);
		this.adapter.reload();
	}

	@Override
	public void onErrorRefreshClick() {
		this.adapter.reload();
	}

	@Override
	public void onLoadMore() {
		// Delegates to the adapter, which in turn calls OrderListRequest.loadMore for the next
		// page.
		this.adapter.loadMore();
	}

}
