/*
 * Puts the shopping cart total from a successful response into the activity's cart badge, without
 * showing errors.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartCount;

final class HomeCartCountCallback extends ApiCallback<ShoppingCartCount> {
    final HomeActivity activity;

    HomeCartCountCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // The base success handling runs first. A response without content then leaves the badge
        // unchanged.
        super.onSuccess(baseDTO);
        ShoppingCartCount shoppingCartCount = (ShoppingCartCount) baseDTO;
        if (shoppingCartCount.content != null) {
            int totalCartCount = shoppingCartCount.content.getTotalCartCount();
            this.activity.setCartBadgeNumber(totalCartCount);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
