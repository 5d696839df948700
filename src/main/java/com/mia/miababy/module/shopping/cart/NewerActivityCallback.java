/*
 * Lets whoever creates a NewerActivityHolder receive the holder from inside its constructor.
 */
package com.mia.miababy.module.shopping.cart;

public interface NewerActivityCallback {
    void onItemCreated(NewerActivityHolder holder);
}
