/*
 * Free coupon holding only its end time string.
 */
package com.mia.miababy.model;

public class GrouponFreeCoupon extends MYData {
    public String end_time;
}
