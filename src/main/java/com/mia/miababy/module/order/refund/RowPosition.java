/*
 * Holds the result of ReturnListAdapter.locatePosition: the order index, the row kind and, for
 * product rows, the product index.
 */
package com.mia.miababy.module.order.refund;

public final class RowPosition {
    public int groupIndex;
    public int type;
    public int childIndex;

    // 0: header 1：item 2: bottom
    public static final int HEADER = 0;
    public static final int ITEM = 1;
    public static final int BOTTOM_SEPARATOR = 2;
    final ReturnListAdapter owner;

    public RowPosition(ReturnListAdapter adapter) {
        this.owner = adapter;
    }
}
