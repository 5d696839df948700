/*
 * Opens the coupon picker for a result once checkout info has loaded. It passes the checkout type,
 * the direct-checkout flag, the warehouse, product, size and quantity, and the groupon id, or null
 * when there is no groupon info. A click before the info loads does nothing.
 */
package com.mia.miababy.module.shopping.checkout;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class ChooseCouponClickListener implements View.OnClickListener {
    final CheckOutActivity activity;

    ChooseCouponClickListener(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.checkoutInfo != null) {
            ActivityNavigator.openUseCouponForResult(this.activity, this.activity.checkoutType, this.activity.directCheckout, this.activity.warehouseId, this.activity.productId, this.activity.productSize, this.activity.grouponInfo == null ? null : this.activity.grouponInfo.groupon_id, this.activity.quantity);
        }
    }
}
