/*
 * Sets CollectActivity's cart badge and stored count from a fetched cart total. Errors are not
 * shown, and only onSuccess touches the badge, so a failed fetch leaves it as it was.
 */
package com.mia.miababy.module.personal.favorite;

import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartCount;

final class CartCountCallback extends ApiCallback<ShoppingCartCount> {
    final CollectActivity activity;

    CartCountCallback(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO action) {
        super.onSuccess(action);
        ShoppingCartCount dto = (ShoppingCartCount) action;
        // A reply without content leaves both the badge and the count unchanged.
        if (dto.content != null) {
            int totalCartCount = dto.content.getTotalCartCount();
            if (totalCartCount > 0) {
                // Caps the label: 150 shows "99+" and 42 shows "42".
                this.activity.cartCountView.setText(totalCartCount > 99 ? "99+" : String.valueOf(totalCartCount));
                this.activity.cartCountView.setVisibility(View.VISIBLE);
            } else {
                this.activity.cartCountView.setVisibility(View.GONE);
            }
            // Stored uncapped, and also when it is zero, because CartCountUpdater adds to this
            // value.
            activity.cartCount = totalCartCount;
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
