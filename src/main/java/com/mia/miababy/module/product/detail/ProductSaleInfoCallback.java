/*
 * Handles the sale info request for ProductDetailActivity. It stores the sale content, adds the
 * groupon id as an analytics page parameter for groupon products, and refreshes the sale area. It
 * then starts the next load: the store when the sale info asks for store info, and the brand
 * otherwise.
 */
package com.mia.miababy.module.product.detail;

import com.android.volley.VolleyError;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductSaleInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ProductSaleInfoCallback extends ApiCallback {
    final ProductDetailActivity activity;

    ProductSaleInfoCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // With no sale info yet the whole page shows a network error; otherwise a toast appears
        // and the current content stays.
        if (this.activity.saleInfo == null) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // Here, whether to show a toast or the empty page depends on productDetail being loaded.
        if (dto != null) {
            if (this.activity.productDetail != null) {
                AppUtils.showToast(dto.alert);
            } else {
                this.activity.loadingView.setEmptyText(dto.alert);
                this.activity.loadingView.showEmpty();
            }
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onData(BaseDTO dto) {
        ProductSaleInfo saleInfoDto = (ProductSaleInfo) dto;
        this.activity.saleInfo = saleInfoDto.content;
        // saleInfo may be null after the assignment above, so each use below checks it first.
        if (this.activity.saleInfo != null && this.activity.saleInfo.isGrouponProduct()) {
            AnalyticsTracker.addPageParam(this.activity, "groupon_id", this.activity.saleInfo.grouponInfo.groupon_id, this.activity.mUuid);
        }
        this.activity.refreshSaleInfo();
        this.activity.refreshSubs();
        // One of the two loads runs after every data answer, so a null saleInfo falls back to
        // loading the brand.
        if (this.activity.saleInfo != null && this.activity.saleInfo.saleInfo != null && this.activity.saleInfo.saleInfo.isShowStoreInfo()) {
            this.activity.loadStore(this.activity.saleInfo.saleInfo.store_id);
        } else {
            this.activity.loadBrand();
        }
    }
}
