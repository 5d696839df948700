/*
 * Groups one product benefit block, whose type tells a gift or full-reduction promotion, a suite
 * set or coupons apart, and answers whether its details can be expanded.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.product.detail.data.ItemBenefitInfo.ProductBenefitType;

import java.util.ArrayList;

/**
 * 商品礼遇
 */
public class ProductBenefits extends MYData {

    public MYPromotion promotion_info; // 赠品，满减等信息

    /**
     * 搭配套装信息
     */
    public ArrayList<MYSpuInfo> spu_lists;

    /**
     * 优惠券信息
     */
    public ArrayList<MYCoupon> coupon_lists;

    /**
     * 模块标题
     */
    public String mark_name;


    /**
     * 置顶的优惠描述文本
     */
    public String benefit_des;

    /**
     * 优惠类型,前端根据此类型区分赠品，搭配套装，优惠券信息
     */
    public ProductBenefitType type;

    public boolean isCoupon() {
        return type == ProductBenefitType.coupon;
    }

    public boolean isSuite() {
        return type != null && type == ProductBenefitType.spu;
    }

    /**
     * promotion_info must be non-null, since it is read first. True for a gift or ladder gift
     * promotion, a suite or a coupon.
     */
    public boolean isToggleShowDetails(){
        return promotion_info.isGift() || promotion_info.isLadderFullGift() || this.isSuite() || this.isCoupon();
    }
}
