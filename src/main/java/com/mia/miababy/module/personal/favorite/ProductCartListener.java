/*
 * Implemented by CollectActivity, which adds the given product to the cart and updates its badge.
 */
package com.mia.miababy.module.personal.favorite;

import com.mia.miababy.model.MYProductInfo;

public interface ProductCartListener {
    void addProductToCart(MYProductInfo productInfo);
}
