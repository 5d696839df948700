/*
 * Wraps any MYData with an item type for BaseRecyclerViewAdapterHelper multi-type adapters, plus a
 * span size for grid layouts.
 */
package com.mia.miababy.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem extends MYData implements MultiItemEntity {
    private int itemType;
    private MYData dataContent;
    private int spanSize;

    /**
     * Leaves spanSize at 0 until setSpanSize is called.
     */
    public MultipleItem(int itemType, MYData dataContent) {
        this.itemType = itemType;
        this.dataContent = dataContent;
    }

    public MultipleItem(int itemType, MYData dataContent, int spanSize) {
        this.itemType = itemType;
        this.dataContent = dataContent;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MYData getDataContent() {
        return dataContent;
    }

    public void setDataContent(MYData dataContent) {
        this.dataContent = dataContent;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
