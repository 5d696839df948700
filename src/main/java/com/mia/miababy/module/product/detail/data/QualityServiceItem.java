/*
 * Holds quality and service info. Either field may be null, but the factory never builds this item
 * with both of them null.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYProductQualityInfo;
import com.mia.miababy.model.MYProductServiceInfo;

/** 质检&服务*/
public final class QualityServiceItem extends ProductDetailItem {
    public MYProductQualityInfo qualityInfo;
    public MYProductServiceInfo serviceInfo;
}
