/*
 * Callback that ChatOrderView runs after its order card is tapped and sent.
 */
package com.mia.miababy.module.customerservice.view;

public interface OrderProductClickListener {

    void onOrderProductClick();
}
