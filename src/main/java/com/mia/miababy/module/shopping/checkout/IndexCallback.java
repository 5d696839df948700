/*
 * Callback that receives the int index the user selected.
 */
package com.mia.miababy.module.shopping.checkout;

public interface IndexCallback {
    void onIndexSelected(int index);
}
