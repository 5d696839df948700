/*
 * Shows paged user results for the user tab of the group search result screen, in a
 * pull-to-refresh list inside a loading view. Requests go through loadPage, which allows only one
 * at a time. A new search resets that flag and starts again from page 1. Sort choices are ignored.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.SortInfo;

import java.util.ArrayList;

/**
 * MY群组搜索结果 - 达人Tab
 */
public class MYGroupUserSearchResultFragment extends MYGroupBaseSearchResultFragment {
	// 搜索达人结果
	private PullToRefreshListView listView;

	int page = 1;
	boolean loaded;
	boolean loading;
	GroupUserAdapter adapter;
	PageLoadingView pageLoadingView;
	ArrayList<MYUser> users = new ArrayList<MYUser>();

	/**
	 * The request uses the current keyword field, and the callback is given the page it answers.
	 */
	private void loadPage(int page) {
		if (!this.loading) {
		    this.loading = true;
		    GroupApi.searchUsers(this.keyword, page, new GroupUserSearchCallback(this, page));
		}
	}

	/**
	 * Static entry points for helper classes. markLoaded always returns true and clearLoading
	 * always returns false.
	 */
	static void requestPage(MYGroupUserSearchResultFragment fragment, int page) {
		fragment.loadPage(page);
	}

	static boolean markLoaded(MYGroupUserSearchResultFragment fragment) {
		fragment.loaded = true;
		return true;
	}

	static boolean clearLoading(MYGroupUserSearchResultFragment fragment) {
		fragment.loading = false;
		return false;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_mygroup_user_search_result;
	}

	@Override
	public final void initViews(View view) {
		this.pageLoadingView = (PageLoadingView)view.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView)view.findViewById(R.id.list);

        this.pageLoadingView.setEmptyText(R.string.search_result_empty_text);
        this.pageLoadingView.setContentView(this.listView);
        this.pageLoadingView.showLoading();

        this.adapter = new GroupUserAdapter(this);
        this.listView.setAdapter(this.adapter);
	}

	@Override
	public final void initData() {
		this.listView.setOnLoadMoreListener(new UserSearchLoadMoreListener(this));
	}

	@Override
	public final void lazyLoad() {
		// The first visible load asks for the current page, which is 1 unless something has
		// changed it since.
		this.loadPage(this.page);
	}

	/**
	 * A new search restarts at page 1, even if a request is still pending.
	 */
	@Override
	public final void onSearchChanged() {
		this.loading = false;
		this.loadPage(1);
	}

    @Override
    public final void onSortSelected(int index, SortInfo sort) {
        // do nothing
    }

}
