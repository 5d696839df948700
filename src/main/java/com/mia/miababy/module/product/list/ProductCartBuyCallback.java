/*
 * Handles the outcome of a buy started by ProductCartController. It closes the spec dialog and
 * tells the cart listener. Then, based on buyParams.buyActionType, it either confirms an
 * add-to-cart or opens checkout.
 */
package com.mia.miababy.module.product.list;

import android.app.Activity;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.product.detail.BuyCallback;
import com.mia.miababy.module.product.detail.BuyParams;
import com.mia.miababy.module.product.detail.ProductBuyHelper;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class ProductCartBuyCallback implements BuyCallback {

    final ProductCartController controller;

    ProductCartBuyCallback(ProductCartController controller) { this.controller = controller; }

    @Override
    public final void onBuyStart() { this.controller.hideProgress(); }

    @Override
    public final void onBuyResult(final BuyParams buyParams, final BaseDTO dto) {
        if(this.controller.specDialog != null) this.controller.specDialog.dismiss();
        // The listener hears every result, whatever the action type.
        if(this.controller.cartListener != null) this.controller.cartListener.onCartAdded(buyParams);
        // 0 adds to the cart, the other action types go on to checkout
        switch(buyParams.buyActionType) {
            case 0:
                AppUtils.showToastRes(R.string.product_detail_add_cart_success);
                // Records the add with the controller's product id and statistics.
                EventTracker.onEventAddToCartClick(this.controller.productId, this.controller.statistics, true);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
                // For these types the controller's context must be an Activity and the dto an
                // OrderCheckoutInfo. Any other type only gets the dismiss and the listener call.
                ProductBuyHelper.startCheckout((Activity) this.controller.context, buyParams, (OrderCheckoutInfo) dto);
                break;
        }
    }
}
