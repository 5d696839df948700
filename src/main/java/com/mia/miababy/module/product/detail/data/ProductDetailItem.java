/*
 * The base item of the product detail list. It adds display flags, which the factory sets
 * differently for each kind of item.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.module.toppick.detail.blocks.ToppickItem;

public class ProductDetailItem extends ToppickItem {
    public boolean hasSeparator;
    public boolean isAlwaysVisible;
    public boolean isExpanded;
    public boolean isHighlighted;
    public boolean isLast;
    public boolean isTop;
}
