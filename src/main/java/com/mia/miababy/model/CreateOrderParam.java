package com.mia.miababy.model;

import com.mia.miababy.module.shopping.checkout.CheckOutActivity.CheckoutType;

/**
 * Plain holder with no base class; unset ids stay null, numbers 0 and compel false.
 */
public class CreateOrderParam {

    public String  item_id;/*商品id*/
    public int quantity;/*商品数量*/
    public String  url;//秒杀url
    public  String item_size;/*商品尺寸*/
    public  String  invoice_title;/*发票信息*/
    public String promotion_id;//拼团id
    public String coupon_code;//优惠券
    public String redbag_id;//红包Id
    public String address_id;//用户收货地址Id
    public String superGroupId;//父订单拼团ID
    public String subGroupId;//子订单拼团ID
    public int secondKillflag;//不是秒杀S = 0；秒杀Flag S>0
    public boolean compel;//是否强制下单 true or false
    public String warehouse_id;//结算前服务接口下发的warehouse信息提交订单
    public double  balance_price; //使用的钱数
    public CheckoutType checkoutType;//结算类型
    public String invitationUserId; // 邀请好友方案(专场)
}
