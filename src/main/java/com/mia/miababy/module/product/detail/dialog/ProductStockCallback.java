/*
 * Handles the stock-list response for a ProductBuyDialog. On data it gives the specification to
 * the dialog, marks it loaded and lets the dialog render if the sale info is also in. On error it
 * only shows a network toast, and the dialog stays on its loading view.
 */
package com.mia.miababy.module.product.detail.dialog;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYProductStockList;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ProductStockCallback extends ApiCallback {

    final ProductBuyDialog dialog;

    ProductStockCallback(ProductBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MYProductStockList dto = (MYProductStockList) baseDTO;

        // A null response leaves specificationLoaded false, so the dialog does not render.
        if (dto != null) {
            this.dialog.specification = dto.content;
            this.dialog.specificationLoaded = true;
            this.dialog.refreshIfReady();
        }
    }
}
