/*
 * Holds the values of the product detail's name-and-price item in public fields and has no
 * behaviour of its own. Whoever builds it fills the fields, and whoever shows it reads them.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYCountyInfo;

/** 商品名称与价格 */
public final class NamePriceData extends ProductDetailItem {
    /**
     * salePrice is the only price held as a number. The other prices and marks are strings.
     */
    public float salePrice;
    public String marketPrice;
    public String preheatingPrice;
    public String postTaxMark;
    public String postTaxMarkPlus;
    public String name;
    public String nameAdded;
    public String itemFullName;
    public MYCountyInfo countyInfo;
    public String preSaleString;
    public String huabeiDesc;
    /**
     * These flags default to false until set.
     */
    public boolean isSpu;
    public boolean isGrouponProduct;
    public boolean hasShopInfo;
    public boolean isSoldOut;
    public boolean canBeSoldAlone;
    public boolean isSecondKillStarted;
    public String commissionProportion;
    public String commissionNote;
}
