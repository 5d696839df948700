/*
 * Where one list row falls: order index, product index and section type (0 header, 1 product, 2
 * footer).
 */
package com.mia.miababy.module.order.refund;

public final class ItemPosition {
    final SalesReturnAutoAdapter owner;
    public int orderIndex;
    public int productIndex;
    public int sectionType;
    public ItemPosition(SalesReturnAutoAdapter owner){
        this.owner = owner;
    }
}
