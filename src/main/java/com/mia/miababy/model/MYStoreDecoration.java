/*
 * One store decoration block carrying banners, a recommend part and a product list, told apart by
 * type_id.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYStoreDecoration extends MYData {
    public int type_id; // 2 banner, 4 两列推荐, 5 三列推荐
    public ArrayList<MYBannerInfo> banner;
    public MYStorePart recommend;
    public ArrayList<MYProductInfo> items;
}
