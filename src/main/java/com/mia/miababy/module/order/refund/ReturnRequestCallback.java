/*
 * Notified when a product's return button is tapped while its return_status is 2.
 */
package com.mia.miababy.module.order.refund;

public interface ReturnRequestCallback {
    void onReturnRequested();
}
