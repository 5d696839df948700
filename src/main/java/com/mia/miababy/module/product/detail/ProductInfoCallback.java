/*
 * Handles the main product info request for ProductDetailActivity. A success stores the product,
 * refreshes the page and sends a trail action with the product name. Failures and alerts choose
 * between a full-page state and a toast, depending on whether product data is already shown.
 */
package com.mia.miababy.module.product.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.chat.ChatManager;
import com.mia.miababy.utils.chat.TrailActionBuilder;

final class ProductInfoCallback extends ApiCallback<ProductInfo> {
    final ProductDetailActivity activity;

    ProductInfoCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // Without loaded data the loading view shows the network error; with data, a toast appears
        // and the current page stays.
        if (this.activity.productDetail == null) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        this.activity.productDetail = ((ProductInfo) dto).product;
        this.activity.refreshData();
        this.activity.refreshSubs();
        // This reads productDetailInfo.name from the product just stored, so the DTO must carry a
        // product with detail info.
        ChatManager.sendTrailAction(new TrailActionBuilder().build().setTtl(this.activity.productDetail.productDetailInfo.name));
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // A null alert DTO is ignored.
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
        this.activity.showProductDetailContentParsing();
        // The progress dialog is optional and is closed as soon as the answer arrives.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
    }
}
