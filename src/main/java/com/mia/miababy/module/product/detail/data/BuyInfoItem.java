/*
 * Holds the list of buy info entries. The factory builds this item only when that list is
 * non-empty.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYProductDetailBuyInfo;

import java.util.ArrayList;

/** 购买信息（购买前后信息）*/
public final class BuyInfoItem extends ProductDetailItem {
    public ArrayList<MYProductDetailBuyInfo> buyInfoList;
}
