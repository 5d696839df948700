/*
 * A single outlet: one image plus one plus item.
 */
package com.mia.miababy.model;

public class PlusSingleOutlet extends MYData {
    public MYImage img_pic;
    public PlusItemInfo plus_item_info;
}
