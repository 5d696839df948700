/*
 * Reports a product click to analytics when a product from an OutletProductView is added to the
 * cart.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.module.product.detail.BuyParams;
import com.mia.miababy.utils.analytics.EventTracker;

final class OutletProductCartClickTracker implements CartAddListener {
    final OutletProductView view;

    OutletProductCartClickTracker(OutletProductView view) {
        this.view = view;
    }

    @Override
    public final void onCartAdded(BuyParams params) {
        // Nothing is tracked when the view has no click parameters set.
        if (view.clickParam != null) {
            EventTracker.onEventProductClick(view.clickParam);
        }
    }
}
