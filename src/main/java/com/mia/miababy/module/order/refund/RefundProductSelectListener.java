/*
 * Receives a product whose selection changed and whether it is now selected.
 */
package com.mia.miababy.module.order.refund;

import com.mia.miababy.model.MYOrderProductInfo;

public interface RefundProductSelectListener {
    void onSelectionChanged(MYOrderProductInfo sample, boolean flag);
}
