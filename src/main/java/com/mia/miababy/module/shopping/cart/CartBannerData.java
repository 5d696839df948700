/*
 * Marker item that makes CartListAdapter show view type 8, an EmptyCartView, at its place in the
 * list.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.model.MYData;

public final class CartBannerData extends MYData {

    final CartListAdapter adapter;

    public CartBannerData(CartListAdapter cartListAdapter) {
        this.adapter = cartListAdapter;
    }
}
