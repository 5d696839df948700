/*
 * Holds one entry of an order list, mapped from JSON, with its order numbers, status, buttons to
 * show, first product, item count and paid total. The groupon flag is read through isGroupon.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderListbaseInfo extends MYData {

    public String sheet_code; // 普通订单号
    public String item_super_order_num;
    public String item_child_order_num;
    public int status; // 状态
    @SerializedName("show_button_info")
    public ArrayList<OrderButtonInfo> buttonInfos;// 按钮列表
    public String orderNumber;
    public MYOrderProductInfo toppicProductInfo; // 第一个商品信息
    public String status_name;
    public int order_item_num; // 商品数量
    public int is_paid; // 是否支付
    public String pay_all_price;

    //拼团
    public int is_groupon;
    /**
     * True only when is_groupon is exactly 1; 0 or any other value, such as 2, gives false.
     */
    public boolean isGroupon() {
        return 1 == this.is_groupon;
    }
}
