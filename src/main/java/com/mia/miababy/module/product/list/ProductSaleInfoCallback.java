/*
 * Receives the sale info reply for ProductCartController. On data it stores the content and calls
 * handleSaleInfo. On an error or alert it hides the progress after the base handling.
 */
package com.mia.miababy.module.product.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductSaleInfo;

final class ProductSaleInfoCallback extends ApiCallback {

    final ProductCartController controller;

    ProductSaleInfoCallback(ProductCartController controller) { this.controller = controller; }

    @Override
    public final void onError(VolleyError e) {
        super.onError(e);
        this.controller.hideProgress();
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        this.controller.hideProgress();
    }

    @Override
    public final void onData(BaseDTO dto) {
        ProductSaleInfo result = (ProductSaleInfo) dto;

        // A null result or null content ends the flow here, and nothing else is called.
        if(result != null && result.content != null) {
            // Must be set before handleSaleInfo runs, because handleSaleInfo reads it.
            this.controller.saleInfo = result.content;
            this.controller.handleSaleInfo();
        }
    }
}
