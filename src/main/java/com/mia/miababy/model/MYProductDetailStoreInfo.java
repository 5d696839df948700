/*
 * Store card on a product detail: name, link, logo, collected count, its products, plus four
 * recommendation identifiers.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYProductDetailStoreInfo extends MYData {
    public String store_name;
    public String store_url;
    public MYImage logo;
    public String collected_num;
    public ArrayList<MYProductInfo> storeProductList;
    public String exp_id;
    public String recs_id;
    public String sku;
    public String ruuid;
}
