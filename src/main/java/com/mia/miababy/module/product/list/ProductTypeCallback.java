/*
 * First reply in ProductCartController's request chain: it stores the product's type URL info and
 * starts the sale info request. Errors and alerts hide the progress after the base handling.
 */
package com.mia.miababy.module.product.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductTypeDto;

final class ProductTypeCallback extends ApiCallback {

    final ProductCartController controller;

    ProductTypeCallback(ProductCartController controller) { this.controller = controller; }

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
        ProductTypeDto typeDto = (ProductTypeDto) dto;
        this.controller.typeUrlInfo = typeDto.getTypeUrlInfo();
        // Progress stays shown into the next request.
        this.controller.requestSaleInfo();
    }
}
