package com.mia.miababy.module.order.detail.model;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYStoreInfo;

/**
 * The store header above the order's products.
 */
public class OrderDetailProductTitleData extends MYData {
    public MYStoreInfo storeInfo;
    /** where the goods ship from (the detail's delivery_information) */
    public String repertory;
}
