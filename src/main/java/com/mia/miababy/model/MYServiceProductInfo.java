/*
 * Holds a bookable service product: its city, price texts, detail images, booking branches and
 * booking time limits. When grouped, it nests related products of the same type in relation_items.
 */
package com.mia.miababy.model;

import java.util.List;

public class MYServiceProductInfo extends MYData {
    public String city_id;
    public String prov_id;
    public String city_name;

    public String name;
    public String status;
    public String is_more_than; //是否大于用户储备楼层，1是，显示（更多楼层可预约）2否，不显示
    public String name_added; //添加名字
    public List<MYImage> detail_info; //详细内容
    public List<MYImage> pic;
    public double sale_price;
    public double reduce_price; //折前价
    public String sale_price_desc; // 折后价
    public String branch_address; //预约点地址
    //    预约信息：
    public int branch_number; //可预约点
    public List<MYServiceProductBranchInfo> branch_info;

    public String brand_id;
    public String brand_name;
    public String is_single; // 1:独立(单独拎出来展示)；0：分组
    public String is_universal;
    public List<MYServiceProductInfo> relation_items; //分组

    public String is_need_appointment;
    public String begin_booking_time;
    public String close_booking_time;
    public String disabled_time;
    public String disabled_week;

    public MYImage getFirstImage() {
        // Returns the first picture, or null when pic is null or empty, so callers must check for
        // null.
        return this.pic != null && !this.pic.isEmpty() ? this.pic.get(0) : null;
    }

}
