package com.mia.miababy.module.order.detail.model;

import com.mia.miababy.model.MYData;

/**
 * One amount row of the order detail: a label and its money text.
 */
public class OrderAmountData extends MYData {
    public String label;
    public String value;
    /** the pay price row, drawn larger and coloured */
    public boolean highlighted;
    /** the first amount row, spaced from the products above */
    public boolean hasTopPadding;
    /** the last amount row when notice rows follow it */
    public boolean hasBottomPadding;
}
