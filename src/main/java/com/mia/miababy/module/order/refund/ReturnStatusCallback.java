/*
 * Notified with the holder's status once a return cancel request succeeds.
 */
package com.mia.miababy.module.order.refund;

import com.mia.miababy.model.MYOrderStatusInfo;

public interface ReturnStatusCallback {
    void onStatusChanged(MYOrderStatusInfo info);
}
