/*
 * Receives a row's new checked state together with its item id and list position.
 */
package com.mia.miababy.module.order.list;

public interface ShareItemSelectListener {
    void onSelectionChanged(boolean checked, String itemId, int position);
}
