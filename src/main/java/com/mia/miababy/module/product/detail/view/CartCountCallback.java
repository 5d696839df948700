package com.mia.miababy.module.product.detail.view;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartCount;

/**
 * Shows the cart count on the action view. Errors are kept silent.
 */
final class CartCountCallback extends ApiCallback<ShoppingCartCount> {
    final ProductDetailActionView view;

    CartCountCallback(ProductDetailActionView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        ShoppingCartCount count = (ShoppingCartCount)dto;
        this.view.setCartAmount(count.content.getTotalCartCount());
    }

    @Override
    protected final boolean shouldShowError() {
        //Do not show error toast
        return false;
    }

    @Override
    public final void onStart() {
        // The request has finished, so the view may ask for the count again.
        this.view.requesting = false;
    }
}
