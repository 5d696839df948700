/*
 * Pages an activity's or a coupon's product list into ActivityProductListActivity and keeps that
 * screen's views in step with each load. load builds the request parameters in the activity's
 * shared extraParams map and calls one of two endpoints, passing an ActivityProductResponse that
 * parses the reply. The base holder then calls back into the onItems and onLoad hooks here, which
 * update the loading view, the adapter and the pull-to-refresh list. loadMore reuses load, so
 * paging depends entirely on getPageNumber.
 */
package com.mia.miababy.module.product.list;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.utils.NetworkUtil;
import com.mia.miababy.api.ProductListApi;
import com.mia.miababy.dto.ActivityProductDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.module.search.SortCondition;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.Map;

final class ActivityProductListLoader extends DataListHolder {
    final ActivityProductListActivity activity;

    ActivityProductListLoader(ActivityProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onDataParsed(BaseDTO dto) {
        super.onDataParsed(dto);
        if (dto != null) {
            AppUtils.showToastRes(R.string.outlet_products_empty);
        }
    }

    @Override
    public final void load(RequestCallback callback) {
        // Coupon pages query the coupon item endpoint keyed by batch code; every other page goes
        // to the activity item list with a category filter.
        if (this.activity.isFromCoupon) {
            // The activity's extraParams map is written in place, so keys from earlier calls stay
            // in it and each call overwrites page, sort and order for the page being requested.
            Map params = this.activity.extraParams;
            String promotionId = this.activity.activityId;
            int pageNumber = getPageNumber();
            SortCondition sortCondition = this.activity.selectionBar.getSortCondition();
            String batchCode = this.activity.couponPatchCode;
            ActivityProductResponse activityProductResponse = new ActivityProductResponse(this.activity, callback);
            params.put("batchcode", batchCode);
            params.put("promotion_id", promotionId);
            params.put("order", sortCondition.order);
            params.put("sort", sortCondition.sort);
            params.put("page", Integer.valueOf(pageNumber));
            params.put("is_bonded", null);
            ProductListApi.request("/search/getCouponItemList/", ActivityProductDto.class, activityProductResponse, params);
            return;
        }
        Map params = this.activity.extraParams;
        String promotionId = this.activity.activityId;
        int pageNumber = getPageNumber();
        SortCondition sortCondition = this.activity.selectionBar.getSortCondition();
        String categoryId = this.activity.categoryString;
        ActivityProductResponse activityProductResponse = new ActivityProductResponse(this.activity, callback);
        String activityType = this.activity.type;
        params.put("promotion_id", promotionId);
        // With no activity type the user's sort choice from the selection bar is sent; any
        // non-empty type forces price ascending whatever the selection bar shows.
        if (TextUtils.isEmpty(activityType)) {
            params.put("order", sortCondition.order);
            params.put("sort", sortCondition.sort);
        } else {
            params.put("order", SelectionBar.OrderType.price);
            params.put("sort", SelectionBar.SortType.asc);
        }
        params.put("page", Integer.valueOf(pageNumber));
        params.put("is_bonded", null);
        params.put("category_id_ng", categoryId);
        ProductListApi.request("/category/activityItemList/", ActivityProductDto.class, activityProductResponse, params);
    }

    @Override
    public final void loadMore(RequestCallback callback) {
        // No separate request is built for more pages; the page number comes from getPageNumber
        // inside load.
        load(callback);
    }

    @Override
    protected final void onItemsSet(ArrayList<? extends MYData> contentList) {
        // A fresh result reuses the replace handling and then scrolls the list back to its first
        // row.
        onItemsReplaced(contentList);
        this.activity.refreshListView.getRefreshableView().smoothScrollToPosition(0);
    }

    @Override
    protected final void onItemsAppended(ArrayList<? extends MYData> contentList) {
        onItemsReplaced(contentList);
        // The flag passed to onLoadMoreComplete is true when the appended page is null or empty.
        this.activity.refreshListView.onLoadMoreComplete(contentList == null || contentList.isEmpty());
    }

    @Override
    protected final void onItemsReplaced(ArrayList<? extends MYData> contentList) {
        this.activity.pageLoadingView.showContent();
        // When hasOnlyLoadingItems reports no real products, the empty-list toast is shown.
        if (hasOnlyLoadingItems()) {
            AppUtils.showToastRes(R.string.outlet_products_empty);
        }
        this.activity.productAdapter.notifyDataSetChanged();
        // The scroll listener is attached 300 ms later, through ScrollListenerAttacher, only when
        // the loading view is already gone; the Handler posts to the looper of the thread that
        // runs this method.
        if (this.activity.pageLoadingView.getLoadingView().getVisibility() == View.GONE) {
            new Handler().postDelayed(new ScrollListenerAttacher(this), 300);
        }
    }

    @Override
    protected final void onLoadFailed() {
        // With nothing in the adapter yet, the whole page switches to the network error view and
        // the search bar is hidden; otherwise the shown products stay and only a toast and the
        // list's load-more error report the failure.
        if (this.activity.productAdapter.isEmpty()) {
            this.activity.searchBarLayout.setVisibility(View.GONE);
            this.activity.pageLoadingView.showNetworkError();
            return;
        }
        AppUtils.showToastRes(R.string.netwrok_error_hint);
        this.activity.refreshListView.showLoadNetworkError();
    }

    @Override
    protected final void onLoadFinished() {
        this.activity.pageLoadingView.hideLoading();
        this.activity.refreshListView.onRefreshComplete();
    }

    @Override
    protected final void onReloadStart() {
        // Without a network connection the loading view is not shown, so the current view stays on
        // screen during the reload.
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            this.activity.pageLoadingView.showLoading();
        }
    }
}
