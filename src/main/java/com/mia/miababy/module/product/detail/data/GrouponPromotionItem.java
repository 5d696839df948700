/*
 * Carries just a title: the localized heading that the factory places before the benefit items.
 */
package com.mia.miababy.module.product.detail.data;

/** 拼团商品优惠信息提示 */
public final class GrouponPromotionItem extends ProductDetailItem {
    public String title;
}
