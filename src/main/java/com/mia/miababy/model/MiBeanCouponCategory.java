/*
 * Coupon category carrying just a name beyond inherited MYData members.
 */
package com.mia.miababy.model;

public class MiBeanCouponCategory extends MYData {
    public String name;
}
