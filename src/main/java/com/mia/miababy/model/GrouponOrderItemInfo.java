/*
 * One group-buy order row: order code, item, price, counts, status texts and free-order extension.
 * Status tests compare groupon_status with the GrouponInfo constants.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.utils.NumberFormatUtils;

public class GrouponOrderItemInfo extends MYData {
    public String order_code;
    public String item_id;
    /**
     * The JSON title key is read into item_name.
     */
    @SerializedName("title")
    public String item_name;
    public String item_pic;
    public float groupon_price;
    public String join_count_txt;
    public String groupon_status_txt;
    public String groupon_son_id;
    public String create_time;
    public int groupon_status;
    //拼团免单
    public GrouponOrderFreeInfo groupon_extension_info;

 
    /**
     * Formats the float price with NumberFormatUtils.format.
     */
    public String getSalePrice() {
        return NumberFormatUtils.format(groupon_price);
    }

    public boolean isGrouponWait(){
        // Status 1 is waiting, 2 success and 3 fail, as in GrouponInfo; any other value fails all
        // three tests.
        return groupon_status == GrouponInfo.WAITING;
    }

    public boolean isGrouponSuccess() {
        return groupon_status == GrouponInfo.SUCCESS;
    }

    public boolean isGrouponFail() {
        return groupon_status == GrouponInfo.FAIL;
    }
}
