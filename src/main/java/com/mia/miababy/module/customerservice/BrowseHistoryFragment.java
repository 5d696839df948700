/*
 * Shows the locally stored product browse history as a list inside a page loading view, and
 * reloads it when error refresh is tapped. The adapter and its request are built only in lazyLoad,
 * so adapter stays null until lazyLoad runs.
 */
package com.mia.miababy.module.customerservice;

import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;

@PageTrack
public class BrowseHistoryFragment extends BaseFragment implements PageLoadingView.OnErrorRefreshClickListener {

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
	}

	@Override
	public final void lazyLoad() {
		// The request and view factory take this fragment so they can read pageLoadingView and
		// adapter directly.
		this.adapter = new RequestAdapter(new BrowseHistoryRequest(this), new BrowseHistoryViewFactory(this));
		this.listView.setAdapter(this.adapter);
		this.adapter.reload();
	}

	@Override
	public void onErrorRefreshClick() {
		// This relies on lazyLoad having already run, because before that adapter is null.
		this.adapter.reload();
	}
}
