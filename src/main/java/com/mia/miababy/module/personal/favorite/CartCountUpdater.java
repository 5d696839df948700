/*
 * Bumps CollectActivity's cart badge locally after a product is added, without asking the server
 * for a new total.
 */
package com.mia.miababy.module.personal.favorite;

import android.view.View;

import com.mia.miababy.module.product.detail.BuyParams;
import com.mia.miababy.module.product.list.CartAddListener;

final class CartCountUpdater implements CartAddListener {
    final CollectActivity activity;

    CartCountUpdater(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCartAdded(BuyParams buyParams) {
        // Adds the quantity to the last total, so 98 plus 5 shows "103". Unlike CartCountCallback
        // there is no 99+ cap, and the value stays until onResume fetches the count again.
        activity.cartCount += buyParams.quantity;
        activity.cartCountView.setVisibility(View.VISIBLE);
        activity.cartCountView.setText(activity.cartCount + "");
    }
}
