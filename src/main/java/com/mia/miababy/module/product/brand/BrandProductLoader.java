/*
 * Pages products for the brand page and keeps the loader's placeholder rows in step. While only
 * loading placeholders exist, the loading, empty or error placeholder is swapped in and the
 * adapter refreshed. Every replace, append or set goes through onItemsReplaced. That method also
 * asks the activity to load more products when a page came back empty or fewer than three rows are
 * shown. Counts are reported in rows of two products.
 */
package com.mia.miababy.module.product.brand;

import android.text.TextUtils;

import com.mia.miababy.api.BrandCollectApi;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.module.search.SortCondition;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class BrandProductLoader extends DataListHolder {

    final BrandDetailActivity activity;

    public BrandProductLoader(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onItemsReplaced(ArrayList<? extends MYData> items) {
        // Replaces a lone loading placeholder with the empty-list message when the page brought no
        // products.
        if(this.hasOnlyLoadingItems()) {
            this.clearItems();
            this.appendItem(MYItemLoading.getEmptyData(R.string.brand_detail_tab_product_empty));
        }

        this.activity.adapter.notifyDataSetChanged();
        // An empty page, or fewer than three rows, leaves room that the activity fills through
        // onLoadMore.
        if(items == null || items.isEmpty() || this.activity.dataSource.getItemCount() < 3) {
            this.activity.onLoadMore();
        }
    }

    @Override
    protected final void onItemsAppended(ArrayList<? extends MYData> items) {
        this.onItemsReplaced(items);
    }

    @Override
    protected final void onItemsSet(ArrayList<? extends MYData> items) {
        this.onItemsReplaced(items);
    }

    @Override
    protected final void onLoadFailed() {
        // On failure with no real items, the error placeholder takes over the list; with items
        // already shown, only a toast appears.
        if(this.hasOnlyLoadingItems()) {
            this.clearItems();
            this.prependItem(MYItemLoading.getErrorData());
            this.activity.adapter.notifyDataSetChanged();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final void onLoadFinished() {
        this.activity.listView.onRefreshComplete();
    }

    @Override
    protected final void onRefreshStart() {
        // A pull-to-refresh also discards the extra products appended through onLoadMore before
        // the usual reload handling.
        BrandDetailActivity.resetMoreProducts(this.activity);
        this.onReloadStart();
    }

    @Override
    protected final void onReloadStart() {
        if(this.hasOnlyLoadingItems()) {
            this.clearItems();
            this.prependItem(MYItemLoading.getLoadingData());
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // Two products per row, rounded up: 5 items give (5 + 2 - 1) / 2 = 3 rows, 1 item gives 1
        // row, and 0 gives 0.
        int count = super.getItemCount();
        if(count == 0){
            return 0;
        } else {
            //如果只有一个，也需要占两个位置
            count += 2;
            return (count - 1) / 2;
        }
    }

    @Override
    public final void load(RequestCallback callback) {

        // Starts from the filter params. The filter's own brand_id is moved to filter_brand_id so
        // that brand_id can carry this page's brand.
        HashMap param = this.activity.filterParams;
        String brandId = this.activity.brandId;
        String activityId = this.activity.activityId;
        int page = this.getPageNumber();
        // A non-empty pendingId takes precedence over brandTypeFlag for dutyfree.
        String dutyFree = TextUtils.isEmpty(this.activity.pendingId) ? this.activity.brandTypeFlag : this.activity.pendingId;
        SortCondition sortCondition = this.activity.selectionBar.getSortCondition();
        ProductListParser listParser = new ProductListParser(this.activity, callback);

        HashMap params = new HashMap();
        params.putAll(param);
        params.put("filter_brand_id", param.get("brand_id"));
        params.put("brand_id", brandId);
        // act_id is only sent when the page has an activity id.
        if(activityId != null) {
            params.put("act_id", activityId);
        }
        params.put("dutyfree", dutyFree);
        params.put("page", page);
        params.put("order", sortCondition.order);
        params.put("sort", sortCondition.sort);

        BrandCollectApi.requestWithParams("/brand/getRecommendItems/", CategoryDto.class, listParser, params);
    }

    @Override
    public final void loadMore(RequestCallback callback) {
        // The same request serves later pages, because page is read from getPageNumber on each
        // call.
        this.load(callback);
    }
}
