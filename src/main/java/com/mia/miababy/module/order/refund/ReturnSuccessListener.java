/*
 * Declares one no-argument onSuccess method, called after a cancel request succeeds.
 */
package com.mia.miababy.module.order.refund;

public interface ReturnSuccessListener {
    void onSuccess();
}
