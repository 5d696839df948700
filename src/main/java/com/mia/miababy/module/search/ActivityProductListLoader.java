/*
 * Drives the paged product list of an activity search screen: load fills the activity's search
 * parameter map and sends one request, whose ActivityProductResponseHandler parses the reply
 * before the base holder calls the onItems, onLoadFailed and onLoadFinished hooks here. Every hook
 * writes straight into the activity's views (page loading view, list, header and search bar), so
 * those fields must be ready before the first load. Load-more reuses load and relies on
 * getPageNumber for the next page.
 */
package com.mia.miababy.module.search;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.utils.NetworkUtil;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SearchActivityProductDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.Map;

final class ActivityProductListLoader extends DataListHolder {
	final SearchActivityProductListResultActivity activity;

	ActivityProductListLoader(SearchActivityProductListResultActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onDataParsed(BaseDTO dto) {
        super.onDataParsed(dto);
        if(dto != null){
            AppUtils.showToastRes(R.string.outlet_products_empty);
        }
	}

	@Override
	public final void load(RequestCallback requester) {
		// The activity's own map is written into, so keys put here stay in it between requests,
		// and any other keys the activity holds are sent too.
		Map<String, Object> params = activity.searchParams;
		String activityId = activity.activityId;
		int page = getPageNumber();
		SortCondition sortCondition = activity.selectionBar.getSortCondition();
		String category_id_ng = activity.categoryString;
		String keyword = activity.keyword;
		ActivityProductResponseHandler responseListener = new ActivityProductResponseHandler(activity, requester);
		String price = activity.couponPatchCode;
		params.put("activity_id", activityId);
		// A non-empty coupon code overrides the selection bar: whatever sort the user picked,
		// order=price and sort=asc are sent.
		if (!TextUtils.isEmpty(price)) {
			params.put("order", SelectionBar.OrderType.price);
			params.put("sort", SelectionBar.SortType.asc);
		} else {
			params.put("order", sortCondition.order);
			params.put("sort", sortCondition.sort);
		}
		params.put("page", page);
		params.put("key", keyword);
		params.put("brand_id", "");
		params.put("is_bonded", null);
		params.put("category_id", "");
		params.put("category_id_ng", category_id_ng);
		ApiClient.request("/search/getActivityItems/", SearchActivityProductDto.class, responseListener, params);
	}

	@Override
	public final void loadMore(RequestCallback requester) {
		load(requester);
	}

	@Override
	protected final void onItemsSet(ArrayList<? extends MYData> items) {
		onItemsReplaced(items);
		activity.listView.getRefreshableView().smoothScrollToPosition(0);
	}

	@Override
	protected final void onItemsAppended(ArrayList<? extends MYData> items) {
		onItemsReplaced(items);
		activity.listView.onLoadMoreComplete(items == null || items.isEmpty());
	}

	@Override
	protected final void onItemsReplaced(ArrayList<? extends MYData> items) {
		activity.pageLoadingView.showContent();
		// With no real items the empty page is shown and the search bar hidden; the else branch
		// restores both after a later non-empty load.
		if (hasOnlyLoadingItems()) {
            AppUtils.showToastRes(R.string.outlet_products_empty);
			activity.pageLoadingView.showEmpty();
			activity.searchBarLayout.setVisibility(View.GONE);
		}else{
			activity.pageLoadingView.showContent();
			activity.searchBarLayout.setVisibility(View.VISIBLE);
		}
		activity.adapter.notifyDataSetChanged();
		// Once loading has finished, ScrollListenerAttacher runs 300 ms later and sets the
		// activity's scroll listener only if the list has none yet.
		if (activity.pageLoadingView.getLoadingView().getVisibility() == View.GONE) {
			new Handler().postDelayed(new ScrollListenerAttacher(this), 300);
		}
	}

	@Override
	protected final void onLoadFailed() {
		// An empty list gets the full-page network error; a list already showing products keeps
		// them and shows only a toast and the error footer.
		if (activity.adapter.isEmpty()) {
			activity.headerLayout.setVisibility(View.GONE);
			activity.pageLoadingView.showNetworkError();
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
			activity.listView.showLoadNetworkError();
		}
	}

	@Override
	protected final void onLoadFinished() {
		activity.pageLoadingView.hideLoading();
		activity.listView.onRefreshComplete();
	}

    @Override
    protected final void onReloadStart() {
        // Without a network the loading view is not shown.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            activity.pageLoadingView.showLoading();
        }
    }
}
