/*
 * Paged product list for one category, with an optional grid header of navigation tabs. lazyLoad
 * reads the arguments and fetches page 1. Pull-to-refresh goes back to page 1, and load-more
 * fetches the next page until an empty page arrives. NavigationTabCallback and ProductListCallback
 * write into this fragment's package-private fields and decide when content is shown, so those
 * fields are shared state. ProductAdapter shows the products two per row.
 */
package com.mia.miababy.module.groupon.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponNavigationTab;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;

import java.util.ArrayList;

public class GrouponCategoryFragment extends BaseFragment 
	implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener {

	PullToRefreshListView listView;
	PageLoadingView pageLoadingView;

	View scrollToTopView;

	/**
	 * The next page to request. It starts at 1 and ProductListCallback advances it after each page
	 * of data.
	 */
	int page;
	boolean noMoreData;
	/**
	 * Set before a product request is sent and cleared in ProductListCallback.onStart, so only one
	 * product request runs at a time.
	 */
	boolean requesting;

	/**
	 * Each flag is set by its callback and both are cleared on refresh. Together they decide when
	 * the content is shown.
	 */
	boolean navigationLoaded;
	boolean productsLoaded;

	String categoryId;
	/**
	 * True when the one-argument factory is used. Only then are navigation tabs requested, and the
	 * category id fills the first id slot of the click tracking.
	 */
	boolean isFirstCategory;

	CategoryHeaderView headerView;
	ArrayList<GrouponNavigationTab> navigationTabs;

	ArrayList<GrouponProductInfo> products = new ArrayList<GrouponProductInfo>();

	ProductAdapter adapter;

	/**
	 * Creates a fragment that counts as a first-level category.
	 */
	public static GrouponCategoryFragment newInstance(String id) {
		return newInstance(id, true);
	}

	public static GrouponCategoryFragment newInstance(String id, boolean isFirstCategory) {
		GrouponCategoryFragment categoryFragment = new GrouponCategoryFragment();
		Bundle bundle = new Bundle();
		bundle.putString("groupon_category_id", id);
		bundle.putBoolean("is_first_category", isFirstCategory);
		// The id and flag are stored in the arguments, so they survive recreation. lazyLoad reads
		// them back.
		categoryFragment.setArguments(bundle);
		return categoryFragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.groupon_category_fragment;
	}

	@Override
	public void initViews(View container) {
		this.pageLoadingView = (PageLoadingView) container.findViewById(R.id.page_view);
		this.listView = (PullToRefreshListView) container.findViewById(R.id.list_view);

		this.pageLoadingView.setContentView(container.findViewById(R.id.content_view));
		this.pageLoadingView.subscribeRefreshEvent(this);
		this.pageLoadingView.setEmptyText(R.string.search_detail_empty_text);
		this.pageLoadingView.showLoading();

		this.scrollToTopView = container.findViewById(R.id.scroll_to_top);

		this.listView.setPtrEnabled(true);
		this.listView.showLoadMoreLoading();

		this.headerView = new CategoryHeaderView(this.getContext());
		this.listView.addHeaderView(this.headerView);

		// The cast assumes the list's pull header is a PullToRefreshHeader.
		PullToRefreshHeader ptrHeader = (PullToRefreshHeader) listView.getHeaderView();
		ptrHeader.setHeaderSlogan(R.string.groupon_home_pull_to_refresh_text);

		this.adapter = new ProductAdapter(this);
		this.listView.setAdapter(this.adapter);

        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        View emptyView = inflater.inflate(R.layout.red_bag_empty, null);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setText(R.string.search_detail_empty_text);
        this.listView.setEmptyView(emptyView);
	}

	@Override
	public void initData() {
		this.listView.setOnRefreshListener(this);
		this.listView.setOnLoadMoreListener(this);
		this.listView.setOnScrollListener(new ScrollVisibilityListener(this));
		this.scrollToTopView.setOnClickListener(new ScrollToTopClickListener(this));
	}

	@Override
	public final void lazyLoad() {
		this.categoryId = this.getArgumentString("groupon_category_id");
		this.isFirstCategory = this.getArguments().getBoolean("is_first_category");
		// Every lazy load starts over from page 1 with paging re-enabled.
		this.page = 1;
		this.noMoreData = false;
		this.loadData();
	}

	private void loadData() {
		// 首页加载导航栏
		if (this.isFirstCategory && this.page == 1) {
			GrouponApi.getNavigationTabs("nav_recommend", this.categoryId, new NavigationTabCallback(this));
		}
		// While a product request is in flight, a second call sends nothing.
		if (!this.requesting) {
			this.requesting = true;
			GrouponApi.getSubRecommendItemList(this.categoryId, "", this.page, new ProductListCallback(this));
		}
	}

	/**
	 * Retrying from the error page reloads the current page, which is page 1 if the first load
	 * failed.
	 */
	public void onEventErrorRefresh() {
		this.loadData();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Clearing both flags makes the callbacks wait for fresh data. The old products are
		// cleared only when page 1 returns, so they stay visible until then.
		this.page = 1;
		this.navigationLoaded = false;
		this.productsLoaded = false;
		this.loadData();
	}

	@Override
	public void onLoadMore() {
		// Once an empty page has arrived, load-more does nothing until a later response sets
		// noMoreData again.
		if (!this.noMoreData) {
			this.loadData();
		}
	}
}
