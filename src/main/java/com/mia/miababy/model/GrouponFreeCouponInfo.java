/*
 * Free coupon panel: title, subtitle, notice lines and total coupon count.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class GrouponFreeCouponInfo extends MYData {
    public String title;
    public String sub_title;
    public ArrayList<String> notices;
    public int free_coupon_total;
}
