/*
 * Holds one notice entry: a long name, a short name and a description.
 */
package com.mia.miababy.model;

/**
 * 商品详情warn提示文字
 */
public class MYProductDetailBuyInfo extends MYData {

    public String long_name;
    public String short_name;
    public String desc;

}
