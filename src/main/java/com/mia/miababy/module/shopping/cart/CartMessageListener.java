/*
 * Callback that CartMessageHeader passes to each CartMessageView it creates.
 */
package com.mia.miababy.module.shopping.cart;

public interface CartMessageListener {
    void onStateChanged(boolean changed);
}
