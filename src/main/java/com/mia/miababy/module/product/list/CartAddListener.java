/*
 * ProductCartBuyCallback passes it the BuyParams of each finished buy, of any action type.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.module.product.detail.BuyParams;

public interface CartAddListener {

    void onCartAdded(BuyParams params);
}
