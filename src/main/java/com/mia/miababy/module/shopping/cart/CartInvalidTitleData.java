/*
 * Marker item placed before the invalid rows in CartListAdapter and shown as view type 7.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.model.MYData;

public final class CartInvalidTitleData extends MYData {

    final CartListAdapter adapter;

    public CartInvalidTitleData(CartListAdapter cartListAdapter) {
        this.adapter = cartListAdapter;
    }
}
