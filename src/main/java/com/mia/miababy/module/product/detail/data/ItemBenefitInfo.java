/*
 * Describes one product benefit of type promotion, spu or coupon. The factory builds one of these
 * for each entry in the detail's benefits. isBenefitDisplayed uses the type and the promotion data
 * to decide whether the benefit is shown. The factory does not set hasPromotion or subtitle.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.model.MYSpuInfo;

import java.util.ArrayList;

/** 所有优惠信息 */
public final class ItemBenefitInfo extends ProductDetailItem {

    /**
     * Copied from the benefit's type. When it is null, both type checks below return false.
     */
    public ProductBenefitType benefitType;
    public String benefitDesc;
    public String productId; // 商品id
    public String markName;
    public MYPromotion promotionInfo;
    public boolean isGrouponProduct;
    public ArrayList<MYCoupon> couponList; // 优惠券
    public ArrayList<MYSpuInfo> spuList; // 套装
    public boolean hasPromotion;
    public String subtitle;

    /**
     * Returns false when benefitType is null.
     */
    private boolean isSpuBenefit() {
        return this.benefitType != null && this.benefitType == ProductBenefitType.spu;
    }

    public final boolean isCouponBenefit() {
        return this.benefitType == ProductBenefitType.coupon;
    }

    /**
     * A spu or coupon benefit is always shown. A promotion benefit is shown only when its
     * promotionInfo is a gift or a ladder full gift. Example: type promotion with a promotionInfo
     * where both isGift and isLadderFullGift are false gives false. With a null promotionInfo,
     * only the type checks apply.
     */
    public final boolean isBenefitDisplayed() {
        if (this.promotionInfo == null) {
            return this.isSpuBenefit() || this.isCouponBenefit();
        }
        else {
            return this.promotionInfo.isGift() || this.promotionInfo.isLadderFullGift() || this.isSpuBenefit() || this.isCouponBenefit();
        }
    }

    /** 商品权益 */
    public enum ProductBenefitType {
        promotion, spu, coupon;
    }
}
