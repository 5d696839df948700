/*
 * Brand block of a product page: store info, extra brand info and two recommended product lists.
 */
package com.mia.miababy.model;

public class ProductBrand extends MYData {

    /**
     * 商品的品牌信息
     */
    public MYProductDetailStoreInfo store_info;
    /**
     * 品牌下的同类商品
     */
    public RecommendProductContent items_recommend;

    public RecommendProductContent item_brand_items;

    public MYProductDetailBrandExtendInfo item_brand_extend_info;
}
