/*
 * Holds the order tab counters that Gson reads from JSON. Some counts are plain ints, while others
 * are MYOrderCountType objects that carry a type next to the count.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYOrderCount extends MYData {

    private static final long serialVersionUID = 1L;

    public MYOrderCountType total_nopay; // 待付款的订单数量
    public MYOrderCountType total_order; // 正常的订单数目
    public int total_deliver; // 待发货的商品数量
    public int total_dst; // 待收货的商品数量
    public MYOrderCountType total_return; // 待评价的订单数目
    /**
     * Gson fills this field from the total_koubei key, so the Java field name is not the JSON key.
     */
    @SerializedName("total_koubei")
    public String total_rate; // 帖子回复数量

    public void setTotal_deliver(int total_deliver) {
        this.total_deliver = total_deliver;
    }

    public void setTotal_dst(int total_dst) {
        this.total_dst = total_dst;
    }

    /**
     * Wraps the int in a new MYOrderCountType whose type stays 0, so isOrderList reports true.
     * setTotal_return does the same.
     */
    public void setTotal_nopay(int total_nopay) {
        MYOrderCountType countType = new MYOrderCountType();
        countType.count = total_nopay;
        this.total_nopay = countType;
    }

    public void setTotal_return(int total_return) {
        MYOrderCountType countType = new MYOrderCountType();
        countType.count = total_return;
        this.total_return = countType;
    }

    public class MYOrderCountType{
        public int type;
        public int count;

        public boolean isOrderList(){
            return type != 2;
        }
    }
}
