/*
 * An item for the recommended products block. It carries the product list and the recommendation
 * ids copied from the recommendation content.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

/** 您可能还喜欢 */
public final class RecommendItem extends ProductDetailItem {
    public String title;
    public ArrayList<MYProductInfo> productList;
    public String expId;
    public String recsId;
    public String ruuid;
    public String sku;
}
