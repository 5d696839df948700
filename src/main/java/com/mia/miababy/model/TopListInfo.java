/*
 * One top list entry: sku details, price and promotion range, sale count and comment rate,
 * extend_f, koubei user fields, share info and a nested product list.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class TopListInfo extends MYData {
    public String sku;
    public String sku_title;
    public String sku_pic;
    public String price;
    public String promotion_range;
    public String sale_num;
    public String comment_rate;
    public String extend_f;
    public String koubei_user_name;
    public String koubei_avaster;
    public String koubei_desc;
    public PlusShareInfo plus_share_info;
    public ArrayList<TopListProductInfo> product_list;
}
