/*
 * An item in the product detail list for the store or brand section. The factory fills only
 * storeInfo or only brandExtendInfo, never both.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYProductDetailBrandExtendInfo;
import com.mia.miababy.model.MYProductDetailStoreInfo;

/** 店铺信息*/
public final class BrandInfoItem extends ProductDetailItem {
    public MYProductDetailStoreInfo storeInfo;
    public MYProductDetailBrandExtendInfo brandExtendInfo;
}
