/*
 * Brand or category detail: seckilling flag, seconds remaining, banners and its product list.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SecondKillBrandCategoryDetailInfo extends MYData {
    public int is_seckilling;
    public int remaining_second;
    public SecondKillBannerInfo seckill_banner_info;
    public ArrayList<SecondListItemInfo> mProductList;
}
