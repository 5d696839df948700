/*
 * Holds the shop info. The factory builds it only when the detail has shop info.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYShopInfo;

/** 商家信息*/
public final class ShopInfoItem extends ProductDetailItem {
    public MYShopInfo shopInfo;
}
