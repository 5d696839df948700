/*
 * Shows one ranking list. It reads a type, a query value and a header flag from its arguments,
 * hosts a RecyclerView inside a PageLoadingView and loads ranking info through TopListApi when
 * lazyLoad runs. The loading and loaded flags gate loadData, so a second request cannot start
 * while one is running or after the list is marked finished. The retry and error-refresh paths
 * both go back through loadData. It reports page analytics under a name picked by type, and
 * updateHeader pushes the stored list info into the hosting TopListActivity.
 */
package com.mia.miababy.module.toplist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.TopListApi;
import com.mia.miababy.dto.TopListInfoDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TopListRecommendInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class TopListFragment extends BaseFragment implements RecommendListReceiver, TopListLoadMoreCallback {

	private RecyclerView recyclerView;

	PageLoadingView pageLoadingView;
	TopListAdapter adapter;
	ArrayList<TopListRecommendInfo> recommendInfos;
	boolean loading;
	boolean loaded;
	TopListInfoDto topListInfo;
	boolean showHeader;
	LinearLayoutManager layoutManager;
	/**
	 * The page number starts at 1 and is sent with every request.
	 */
	int page = 1;

	private int type;
	private String queryValue;

	/**
	 * Each value is stored under a key that initViews reads back, so the keys in both places must
	 * match.
	 */
	public static TopListFragment newInstance(int type, String queryValue, boolean showsHeader) {
		TopListFragment fragment = new TopListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("TYPE", type);
		bundle.putString("", queryValue);
		bundle.putBoolean("SHOW", showsHeader);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * These static helpers set the flags and return the new value: setLoaded always returns true
	 * and clearLoading always returns false.
	 */
	static boolean setLoaded(TopListFragment fragment) {
		fragment.loaded = true;
		return true;
	}

    /**
     * Types 1, 2 and -1 map to names, and any other type gives null, which setUserVisibleHint
     * checks before renaming the page.
     */
    private String getAnalyticsName(){
        if (type == 1) {
            return "HotTopListFragment";
        } else if (type == 2) {
            return "DarkHorseTopListFragment";
        } else if (type == -1) {
            return "NormalTopListFragment";
        }
        return null;
    }

	static boolean clearLoading(TopListFragment fragment) {
		fragment.loading = false;
		return false;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_top_list;
	}

	@Override
	public final void initViews(View contentView) {
		Bundle bundle = getArguments();
		// A missing TYPE defaults to -1, and createRequestParams then leaves out the type
		// parameter.
		type = bundle.getInt("TYPE", -1);
		queryValue = bundle.getString("");
		showHeader = bundle.getBoolean("SHOW", false);

		pageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
		recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
		layoutManager = new LinearLayoutManager(this.getContext());
		recyclerView.setLayoutManager(layoutManager);
		// The loading view switches between the recycler view and its loading and error states.
		pageLoadingView.setContentView(recyclerView);
		adapter = new TopListAdapter(this.getActivity(), this, type);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public final void initData() {
		// Registers this fragment for refresh events, which are handled by onEventErrorRefresh.
		pageLoadingView.subscribeRefreshEvent(this);
		recyclerView.addOnScrollListener(new TopListScrollListener(this));
	}

	@Override
	public final void lazyLoad() {
		this.loadData();
	}

	@Override
	public final void onRecommendListReceived(ArrayList<TopListRecommendInfo> recommendInfos) {
		this.recommendInfos = recommendInfos;
	}

	@Override
	public final void retryLoadMore() {
		this.loadData();
	}

	public final void loadData() {
		// While a request is running, or once the list is loaded, further calls return without
		// doing anything.
		if (loading || loaded) {
			return;
		}
		loading = true;
		// The full-page loading state appears only when the adapter has no items yet; later pages
		// load behind the rows already shown.
		boolean showingLoading = adapter.hasNoItems();
		if (showingLoading) {
			pageLoadingView.showLoading();
		}
		HashMap<String, Object> requestParams = this.createRequestParams();
		TopListApi.requestWithParams("/item/rankInfo/", TopListInfoDto.class, new TopListInfoCallback(this), requestParams);
	}

	private HashMap<String, Object> createRequestParams() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("id", queryValue);
		// With type 2 and page 3 the map holds id, type 2 and page 3; with type -1 it holds only
		// id and page.
		if (type != -1) {
			map.put("type", type);
		}
		map.put("page", page);
		return map;
	}

	/**
	 * The host must be a TopListActivity, because of the casts. The pager is asked to lay out
	 * again after the header text changes.
	 */
	public final void updateHeader() {
			((TopListActivity) getActivity()).showTopListInfo(topListInfo);
			((TopListActivity) getActivity()).viewPager.requestLayout();
	}

	public void onEventErrorRefresh() {
		loadData();
	}

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPause(getAnalyticsName(), this.uuid);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.addPageParam(getAnalyticsName(), "", queryValue, this.uuid);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { //显示给用户
            if (getAnalyticsName() != null) {
                AnalyticsTracker.renamePage(this, getAnalyticsName(), this.uuid);
            }
        } else {
            // The pause is reported only if the fragment is currently visible, so pages that were
            // never shown are not reported.
            if (isVisible()) {
                AnalyticsTracker.onPause(getAnalyticsName(), this.uuid);
            }
        }
    }
}
