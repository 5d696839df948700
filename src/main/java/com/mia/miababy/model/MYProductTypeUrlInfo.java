/*
 * Item type code plus the URL used to fetch sale info; the two constants are the type values that
 * other classes compare against.
 */
package com.mia.miababy.model;

public class MYProductTypeUrlInfo extends MYData {
    public static final int TYPE_GROUPON = 2;
    public static final int TYPE_SECOND_KILL = 3;

    public int type; // item_type
    public String url; // 销售信息请求地址

    public boolean isGrouponProduct() {
        return type == TYPE_GROUPON;
    }

    public boolean isSecondKillProduct() {
        return type == TYPE_SECOND_KILL;
    }
}
