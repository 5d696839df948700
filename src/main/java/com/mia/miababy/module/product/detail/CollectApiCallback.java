/*
 * Handles the answer to a collect request on the product detail screen: the header right button is
 * enabled again, and a success reloads the seller info.
 */
package com.mia.miababy.module.product.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;

final class CollectApiCallback extends ApiCallback<CollectResult> {
    final ProductDetailActivity activity;

    CollectApiCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO object) {
        // The result DTO is not read; success only triggers the reload.
        this.activity.loadSellerInfo();
    }

    @Override
    public final void onStart() {
        // The header right button is re-enabled as soon as the answer arrives.
        activity.mHeader.getRightButton().setEnabled(true);
    }
}
