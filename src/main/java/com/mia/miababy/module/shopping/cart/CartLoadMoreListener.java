/*
 * Requests the next page of recommendations when the list asks to load more.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class CartLoadMoreListener implements OnLoadMoreListener {

    final ShoppingCartFragment fragment;

    CartLoadMoreListener(ShoppingCartFragment shoppingCartFragment) {
        this.fragment = shoppingCartFragment;
    }

    @Override
    public final void onLoadMore() {
        // Nothing is requested after an empty page has set noMoreData, or before cart info exists;
        // the cart's item ids are sent with the request.
        if (!this.fragment.noMoreData && this.fragment.cartInfo != null) {
            this.fragment.loadRecommendations(this.fragment.cartInfo.getAllItemId());
        }
    }
}
