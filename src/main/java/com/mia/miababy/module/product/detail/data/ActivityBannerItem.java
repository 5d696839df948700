/*
 * Holds one activity banner image as an item in the product detail list.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYImage;

/** 活动Banner */
public final class ActivityBannerItem extends ProductDetailItem {
    public MYImage activityBanner;
}
