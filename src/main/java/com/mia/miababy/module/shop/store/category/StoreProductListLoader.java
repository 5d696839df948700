/*
 * Fetches pages of store search results for StoreCategoryProductActivity and reflects each outcome
 * in its views. load copies the activity's current parameters into its shared requestParams map
 * and posts them to the store search endpoint. StoreProductParser handles the response. The
 * lifecycle hooks then switch the page loading view, the list footer and the adapter between
 * loading, content and error states.
 */
package com.mia.miababy.module.shop.store.category;

import android.view.View;

import com.mia.analytics.utils.NetworkUtil;
import com.mia.miababy.api.StoreCollectApi;
import com.mia.miababy.dto.ActivityProductDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.module.search.SortCondition;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.Map;

final class StoreProductListLoader extends DataListHolder {
    final StoreCategoryProductActivity activity;

    StoreProductListLoader(StoreCategoryProductActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onDataParsed(BaseDTO baseDTO) {
        super.onDataParsed(baseDTO);

        if (baseDTO != null) {
            AppUtils.showToastRes(R.string.outlet_products_empty);
        }
    }

    @Override
    public final void load(final RequestCallback callback) {
        String storeId = activity.storeId, incentive = activity.storeCategoryId;
        SortCondition condition = activity.selectionBar.getSortCondition();
        // The page number is supplied by DataListHolder, which is what separates a first load from
        // a later page.
        int page = getPageNumber();
        String selectType = activity.selectType;
        // This is the activity's own map rather than a copy, so the puts below also stay in it for
        // later requests.
        Map<String, Object> params = activity.requestParams;
        StoreProductParser listener = new StoreProductParser(activity, callback);

        params.put("store_id", storeId);
        params.put("order", condition.order);
        params.put("sort", condition.sort);
        params.put("page", page);
        params.put("store_category_id", incentive);
        params.put("select_type", selectType);

        StoreCollectApi.requestWithParams("/search/getSearchStoreItems/", ActivityProductDto.class, listener, params);
    }

    @Override
    public final void loadMore(RequestCallback callback) {
        // Uses the same request as a first load; only the page number from getPageNumber differs.
        load(callback);
    }

    @Override
    protected final void onItemsSet(ArrayList<? extends MYData> items) {
        // A new first page reuses the replace handling, then scrolls back to the top.
        onItemsReplaced(items);
        activity.listView.getRefreshableView().smoothScrollToPosition(0);
    }

    @Override
    protected final void onItemsAppended(ArrayList<? extends MYData> items) {
        onItemsReplaced(items);
        // A null or empty batch tells the footer that there are no more pages.
        activity.listView.onLoadMoreComplete(items == null || items.isEmpty());
    }

    @Override
    protected final void onItemsReplaced(ArrayList<? extends MYData> items) {
        activity.pageLoadingView.showContent();
        // When only loading placeholders remain, the request produced no products, so the
        // empty-result toast is shown.
        if (this.hasOnlyLoadingItems())
            AppUtils.showToastRes(R.string.outlet_products_empty);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onLoadFailed() {
        // With nothing on screen, the full-page network error replaces the list and the search bar
        // is hidden. Otherwise the shown items stay, and a toast plus a footer error are used
        // instead.
        if (activity.adapter.isEmpty()) {
            activity.searchBarLayout.setVisibility(View.GONE);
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
        // Without a network the full-page spinner is not shown.
        if (!NetworkUtil.isNetworkAvailable(activity)) return;
        activity.pageLoadingView.showLoading();
    }
}
