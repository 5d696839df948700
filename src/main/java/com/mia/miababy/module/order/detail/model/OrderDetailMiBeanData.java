package com.mia.miababy.module.order.detail.model;

import com.mia.miababy.model.MYData;

/**
 * A notice row of the order detail (mibean, invoice title, logistics instructions).
 */
public class OrderDetailMiBeanData extends MYData {
    public String content;
    /** text of the link to the mibean coupons; none hides the link */
    public String jumpText;
}
