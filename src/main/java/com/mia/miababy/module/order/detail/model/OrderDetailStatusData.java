package com.mia.miababy.module.order.detail.model;

import com.mia.miababy.model.MYData;

/**
 * The status row at the top of the order detail.
 */
public class OrderDetailStatusData extends MYData {
    public String statusName;
    /** the group-buy status name, shown when nameType is 1 */
    public String secondaryStatusName;
    /** the order's is_groupon */
    public int nameType;
    public String iconUrl;
    public String title;
    public String countDown;
}
