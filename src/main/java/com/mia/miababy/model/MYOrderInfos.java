package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单信息
 *  */
public class MYOrderInfos extends OrderListbaseInfo {

    private static final long serialVersionUID = -189900536123855457L;
    /**
     * Filled from the JSON key order_lists, not order_infos.
     */
    @SerializedName("order_lists")
    public List<MYOrder> order_infos = new ArrayList<MYOrder>();; // 订单
    public String order_time; // 订单时间
    public String order_type; // 订单类型 1 积分兑换的虚拟商品 2 优惠券 3 团购积分活动 4 特价团
    public String type;// 类型 sup('我的团购'), saleoff('清货团'), vip('美购'), brandsale('品牌团'), '白筹主会场', '众筹主会场'
    public ProductOrderListInfoFragment.OrderListTypeStatus typeStatus;    // 类型的样式 对应的不同文字的样式
    public int show_level; // 是否显示父单按钮 1表示父子订单 2表示子订单，0表示父单
    public long endTime; //团购到期时间
    public GrouponShareInfo share_groupon_info;//clubProcessing为true时无效 分享的对象
    public int pay_time_countdown;//下单后的订单倒计时，单位是秒，<0代表不展示，0代表显示订单取消，>0代表显示倒计时
    public String superior_code;//所属的导购的code

    /**
     * Only show_level 0 (parent order) shows the parent-order button; 1 and 2 do not.
     */
    public boolean isShowFatherOrderButton(){
        return this.show_level == 0;
    }
}
