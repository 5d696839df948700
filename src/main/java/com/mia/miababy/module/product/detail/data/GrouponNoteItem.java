/*
 * Holds the groupon note banner. The factory builds it only when that note exists.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYBannerInfo;

/** 团购商品说明 */
public final class GrouponNoteItem extends ProductDetailItem {
    public MYBannerInfo grouponNote;
}
