/*
 * Carries the coupon category list in its content field.
 */
package com.mia.miababy.dto;

public class MiBeanCouponCategoryDTO extends BaseDTO {

    public MiBeanCouponCategoryDTO$Content content;

}
