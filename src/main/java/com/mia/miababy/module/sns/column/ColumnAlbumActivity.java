/*
 * Shows the recommended column-album article list, loaded page by page from
 * /group/getRecommendAlbumArticleList/ into a pull-to-refresh list. onCreate wires up the loading
 * view, the refresh and load-more listeners, and an adapter over items, then requests page 1.
 * Every request goes through loadPage, and ColumnAlbumCallback writes the result back into this
 * activity's fields: it clears loading, fills items, sets hasMore and advances page.
 */
package com.mia.miababy.module.sns.column;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.dto.ColumnAlbumDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;

import java.util.ArrayList;
import java.util.HashMap;

@SwipeBackDisabled
public class ColumnAlbumActivity extends BaseActivity {
	ColumnAlbumDTO albumData;

	/**
	 * Next page to request; it starts at 1 and the callback increases it after each successful
	 * response.
	 */
	int page = 1;
	/**
	 * True while a request is out; loadPage drops any call made while it is set.
	 */
	boolean loading;
	boolean hasMore = true;

	/**
	 * Shared row list for the adapter; a page 1 response rebuilds it and later pages append to it.
	 */
	ArrayList<MYData> items = new ArrayList<MYData>();

	PageLoadingView pageLoadingView;
	ColumnAlbumAdapter adapter;
	PullToRefreshListView listView;
	protected RecyclerView.LayoutManager layoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_column_choice);

		this.initTitleBar();
		this.mHeader.getTitleTextView().setText(R.string.sns_column_album_title_string);
		this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.list);

		this.layoutManager = new LinearLayoutManager(this);

		this.pageLoadingView.setContentView(listView);
		this.pageLoadingView.subscribeRefreshEvent(this);
		this.pageLoadingView.showLoading();

		this.listView.setPtrEnabled(true);
		this.listView.setOnRefreshListener(new ColumnAlbumRefreshListener(this));
		this.listView.setOnLoadMoreListener(new ColumnAlbumLoadMoreListener(this));

		this.adapter = new ColumnAlbumAdapter(this, this.items);
		this.listView.setAdapter(this.adapter);

		this.loadPage(this.page);
	}

	/**
	 * Restarts from page 1; if a request is still in flight, loadPage drops this call, but page
	 * stays reset to 1.
	 */
	public void onEventErrorRefresh() {
		this.page = 1;
		this.loadPage(page);
	}

	final void loadPage(int page) {
		if(this.loading) return;

		this.loading = true;
		// The callback keeps the page it asked for, so the response is handled as a first or later
		// page from that value rather than from the field.
		ColumnAlbumCallback callback = new ColumnAlbumCallback(this, page);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		ApiClient.request("/group/getRecommendAlbumArticleList/", ColumnAlbumDTO.class, callback, params);
	}

}
