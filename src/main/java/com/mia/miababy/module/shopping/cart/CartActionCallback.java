/*
 * Lets cart rows and views report user actions, loaded cart data and refresh requests back to the
 * screen that hosts them.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.model.ShoppingCartInfoContent;

public interface CartActionCallback {
    void onCartAction(String actionType, String params);

    void onCartInfoLoaded(boolean success, ShoppingCartInfoContent contentData);

    void onCartRefresh();
}
