package com.mia.miababy.model;

import com.mia.miababy.module.shopping.checkout.CheckOutActivity.CheckoutType;

/**
 * Plain holder with no base class; unset fields stay null, 0 or a null checkoutType.
 */
public class CheckoutParams {

    public String itemId; // 商品ID
    public int quantity; // 商品数量
    public String promotionId; // 专场ID
    public String grouponID; // 拼团父ID
    public String sonGrouponID; // 拼团子ID
    public String couponCode; // 优惠券code
    public String invitationUserId; // 邀请好友方案(专场)
    public CheckoutType checkoutType; // 结算类型
    public String addressId; // 用户收货地址ID
    public String itemSize; // 用户选择商品的规格
    public String redbagId; // 红包Id
    public String wareHouseID; // 仓库ID
    public int secondKillflag; // 秒杀Flag
}
