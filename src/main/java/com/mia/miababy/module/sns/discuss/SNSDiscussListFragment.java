/*
 * Shows one tab of the discussion list: topics of a single category in a pull-to-refresh recycler
 * view. newInstance stores the category id in the arguments, and lazyLoad reads it back and loads
 * page 1. Load-more, error retry and refresh() all go through loadPage, which requests
 * /topic/topic_list for that category and page. The loading flag drops any request made while one
 * is pending. The category id is also reported to analytics as the tabId page parameter while the
 * tab is visible.
 */
package com.mia.miababy.module.sns.discuss;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.DiscussListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class SNSDiscussListFragment extends BaseFragment {

	private static final String KEY_CATEGORY_ID = "categoryId";

	PageLoadingView loadingView;
	PullToRefreshRecyclerView recyclerView;

	DiscussListAdapter listAdapter;

	String categoryId;

	DiscussBannerItem headerHolder;

	/**
	 * Next page number to request. It starts at 1, and refresh and the error retry reset it to 1.
	 * Like dataList, loading and noMoreData, it is package-visible so the callbacks of this
	 * package can update it.
	 */
	int page = 1;
	ArrayList<MYData> dataList = new ArrayList<MYData>();
	/**
	 * True while a list request is pending. loadPage sets it and returns early while it is set, so
	 * it has to be cleared when the response is handled before any further page can load.
	 */
	boolean loading;
	boolean noMoreData;

	public static SNSDiscussListFragment newInstance(String categoryId)  {
		SNSDiscussListFragment fragment = new SNSDiscussListFragment();
		Bundle bundle = new Bundle();
		bundle.putString(KEY_CATEGORY_ID, categoryId);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Loads the banners of the topic index (banner type "topic_index") for the same category id
	 * used by the list; GroupBannerCallback puts them at the head of the list.
	 */
	void loadTopicIndex() {
		GroupApi.getGroupBanner("topic_index", this.categoryId, new GroupBannerCallback(this));
	}

	private void loadPage(int page) {
		if (loading) {
			return;
		}

		loading = true;
		// The callback carries the page number it asked for, so the response handler knows which
		// page it answers.
		DiscussListCallback callback = new DiscussListCallback(this, page);
		HashMap<String, Object> params = new HashMap<>();
		params.put("category_id", categoryId);
		params.put("page", page);
		GroupApi.requestWithParams("/topic/topic_list", DiscussListDto.class, callback, params);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.sns_discuss_tab_list;
	}

	@Override
	public final void initViews(View view) {
		loadingView = (PageLoadingView)view.findViewById(R.id.page_loading_view);
		recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_view);
		recyclerView.setPtrEnabled(true);
		recyclerView.getRefreshableView().addItemDecoration(new DiscussListItemDecoration(this));
		recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getContext()));

		listAdapter = new DiscussListAdapter(this);
		recyclerView.setAdapter(listAdapter);
		loadingView.setContentView(recyclerView);
		loadingView.showLoading();
	}

	@Override
	public final void initData() {

		recyclerView.setOnRefreshListener(new ListRefreshListener(this));

		// Load-more requests the current value of page without resetting it. Once noMoreData is
		// set, nothing is requested.
		recyclerView.setOnLoadMoreListener(() -> {
			if (!noMoreData) {
				loadPage(page);
			}
		});

		// Retry after an error starts again from page 1.
		loadingView.setOnErrorRefreshClickListener(() -> {
			page = 1;
			loadPage(page);
		});

	}

	@Override
	public final void lazyLoad() {
		// Assumes the fragment came from newInstance. Otherwise getArguments returns null and this
		// line throws.
		Bundle bundle = getArguments();
		this.categoryId = bundle.getString(KEY_CATEGORY_ID);

		loadPage(page);
	}

	/**
	 * Returns without resetting page while a request is pending, so a refresh during a load-more
	 * is dropped rather than queued.
	 */
	final void refresh() {
		if (loading) {
			return;
		}
		page = 1;
		loadPage(page);
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume covers a tab that is already visible when the fragment resumes;
		// setUserVisibleHint covers switching to the tab. Before lazyLoad, categoryId is null and
		// nothing is reported.
		if (getUserVisibleHint() && !TextUtils.isEmpty(categoryId)) {
			AnalyticsTracker.addPageParam(this, "tabId",categoryId, uuid);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (categoryId != null && isVisibleToUser) {
			AnalyticsTracker.addPageParam(this, "tabId", categoryId, uuid);
		}
	}
}
