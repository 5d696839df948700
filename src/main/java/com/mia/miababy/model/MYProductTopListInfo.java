/*
 * Top list card: ids, type, title, link, sort, counts and cover pictures, plus a boxed background
 * flag that may be null.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class MYProductTopListInfo extends MYData {
    public String rank_id;
    public String type;
    public String title;
    public String url;
    public String sort;
    public String sku_total;
    public String comment_num;
    public ArrayList<String> conver_pic;
    public Integer isSetBgColor;

    /**
     * 没有跳转地址时打开榜单页
     */
    public boolean goToTopListActivity() {
        // A null or empty url both count as having no link.
        return TextUtils.isEmpty(url);
    }
}
