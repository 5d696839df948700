/*
 * Kids' clothing suit: image, sale and market prices as doubles, promotion text and count, the
 * categories it spans, and share title, description and link.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class KidClothesSuitInfo extends MYData {
    public MYImage image;
    public double sale_price;
    public double market_price;
    public String children_promotion_str; // 套装活动文案
    public int children_promotion_num; // 套装活动个数
    public ArrayList<KidClothesCategoryInfo> children_categorys;
    public String share_title;
    public String share_desc;
    public String share_url;
}
