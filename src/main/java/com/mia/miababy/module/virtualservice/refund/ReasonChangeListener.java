/*
 * Callback a reason row fires after its selection is toggled.
 */
package com.mia.miababy.module.virtualservice.refund;

public interface ReasonChangeListener {
    void onReasonChanged();
}
