/*
 * Coupon restriction type declaring no members of its own.
 */
package com.mia.miababy.model;

public class MYCouponRestriction extends MYData {
}
