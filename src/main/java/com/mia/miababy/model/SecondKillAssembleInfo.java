/*
 * A list entry carrying both product and brand-category fields; type tells which one is filled.
 */
package com.mia.miababy.model;

public class SecondKillAssembleInfo extends MYData {
    public int type; // 1、4 商品，2、3 品牌品类
    public SecondListItemInfo mProductInfo;
    public SecondkillBrandCategoryInfo mBrandCategoryInfo;
}
