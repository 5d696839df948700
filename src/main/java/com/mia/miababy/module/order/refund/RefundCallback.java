/*
 * Declares one no-argument onComplete callback method.
 */
package com.mia.miababy.module.order.refund;

public interface RefundCallback {
    void onComplete();
}
