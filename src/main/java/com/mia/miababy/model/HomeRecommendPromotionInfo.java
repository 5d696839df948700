/*
 * Promotion block: title, extra text, picture, images, products and category string; isSetBgColor
 * is boxed and may be null.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class HomeRecommendPromotionInfo extends MYData {
    public String title;
    public String exten;
    public MYImage pic_url;
    public ArrayList<String> imageList;
    public ArrayList<MYProductInfo> productInfos;
    public String cate_list;
    public Integer isSetBgColor;
}
