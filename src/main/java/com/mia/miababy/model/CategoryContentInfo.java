/*
 * Category page section: title, link and child categories, classified by its type string.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CategoryContentInfo extends MYData {
    public String type; // banner, brand, 其他为普通分类
    public String title;
    public String url;
    public ArrayList<MYCategory> categorys;

    public boolean isBanner() {
        // Literal-first equals returns false when type is null instead of throwing.
        return "banner".equals(type);
    }

    public boolean isBrand() {
        return "brand".equals(type);
    }
}
