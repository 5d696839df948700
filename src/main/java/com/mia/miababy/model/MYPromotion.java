/*
 * Holds one promotion attached to a product, as parsed from JSON. It carries the PromotionType,
 * the title, a validity flag and the coupon, gift or groupon data that goes with it. Callers
 * classify it through getType, which folds the many promotion types into three ProductBenefitType
 * groups, and through the isGift and isSuite style checks. getColor picks a label color resource
 * per type, and the two text getters choose which server string to show, each falling back when
 * the preferred one is empty.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.product.detail.data.ItemBenefitInfo.ProductBenefitType;

import java.util.ArrayList;

public class MYPromotion extends MYData{

	private static final long serialVersionUID = 6229241466402704179L;

	public static enum PromotionType{
		@SerializedName("normal_reduce")
		Normal_Reduce,
		@SerializedName("normal_gift")
		Normal_Gift,
		@SerializedName("normal_discount")
		Normal_Discount,
		@SerializedName("full_gift")
		Full_Gift,
		@SerializedName("full_discount")
		Full_Discount,
		@SerializedName("full_reduce")
		Full_Reduce,
		@SerializedName("bargain_price")
		Bargain_Price,
		receive_coupon,
		@SerializedName("spu")
		spu,
		groupon,
		coupon,
		@SerializedName("ladder_full_reduce")
		Ladder_Full_Reduce,
		@SerializedName("ladder_full_gift")
		Ladder_Full_Gift,
		@SerializedName("m_n")
		M_N,
		@SerializedName("full_free_gift")
		Full_Free_Gift,
		@SerializedName("no_promotion")
		NO_PROMOTION, //无优惠
		mibean

	}

	public PromotionType type;
	public String title;
	/**
	 * Boxed, so a missing JSON field stays null; isPromotionValid treats null as not valid.
	 */
	public Boolean is_valid;
	public ArrayList<MYCoupon> coupon_lists;
	public ArrayList<MYProductInfo> gift_lists;
	public ArrayList<MYLadderGiftInfo> ladder_gift_lists;

	@SerializedName("simple_groupon_info")
	public MYGrouponInfo groupon;

	/**
	 * 广告的跳转链接
	 */
	@SerializedName("app_url")
	public String promotionUrl;

	@SerializedName("discount_sign")
	public String signText; /** 满折等优惠类型的描述 */

	public String exten; //优惠描述

	public String seleted_gift;//已选择的赠品的ID

	public int positon; // 优惠在列表中排第几位
	
	public Double discount;
	
	/**
	 * A null or empty gift list counts as sold out, and a single gift that is not sold out is
	 * enough to return false.
	 */
	private boolean isAllGiftSellout() {
		if(this.gift_lists == null || this.gift_lists.size() <= 0) {
			return true;
		}
		for(MYProductInfo gift : gift_lists) {
			if(!gift.isSoldOut()) {
				return false;
			}
		}
		return true;
	}
	
	public boolean isPromotionValid() {
		return this.is_valid != null && this.is_valid == true;
	}
	
	public ProductBenefitType getType() {
		// Full_Gift, Full_Free_Gift, receive_coupon, groupon, NO_PROMOTION, mibean and a null type
		// are not listed here, but they also reach the final return and so map to promotion; only
		// coupon and spu get their own group.
		if(this.type == PromotionType.Normal_Reduce 
				|| this.type == PromotionType.Normal_Gift
				|| this.type == PromotionType.Full_Discount
				|| this.type == PromotionType.Full_Reduce
				|| this.type == PromotionType.M_N
				|| this.type == PromotionType.Ladder_Full_Gift
				|| this.type == PromotionType.Normal_Discount
				|| this.type == PromotionType.Bargain_Price
				|| this.type == PromotionType.Ladder_Full_Reduce) {
			return ProductBenefitType.promotion;
		} else if(this.type == PromotionType.coupon) {
			return ProductBenefitType.coupon;
		} else if(this.type == PromotionType.spu) {
			return ProductBenefitType.spu;
		}
		
		return ProductBenefitType.promotion;
	}
	
	public boolean isGift() {
		return this.type != null && (this.type == PromotionType.Normal_Gift
									|| this.type == PromotionType.Full_Gift);
	}
	public boolean isLadderFullGift() {
		return this.type != null && this.type == PromotionType.Ladder_Full_Gift;
	}
	public boolean isSuite() {
		return this.type != null && this.type == PromotionType.spu;
	}

    public boolean isMiBeanExchange(){
        return this.type != null && this.type == PromotionType.mibean;
    }

	/**
	 * 获取这个优惠对应的颜色值
	 * @return
	 */
	public int getColor() {
		// Types without a case, and a null type, keep this default color.
		int color = R.color.product_detail_promotion_default;
		if(this.type != null) {
			switch (this.type) {
			case Normal_Reduce: //满减
			case Full_Reduce:
			case Ladder_Full_Reduce:
				color = R.color.product_detail_full_reduce_label_color;
				break;

			case Normal_Gift: // 满赠
			case Full_Gift:
			case Ladder_Full_Gift:
				color = R.color.product_detail_full_gift_color;
				break;

			case Full_Discount: // 折扣
			case Normal_Discount:
				color = R.color.product_detail_normal_discount_label_color;
				break;
			case Bargain_Price: // 特价
				color = R.color.product_detail_Bargain_Price_color;
				break;

			case M_N: // M+N
				color = R.color.product_detail_m_n_label_color;
				break;

			default:
				break;
			}
		}

		return color;
	}

	/* 优惠说明  */
	public String getPromotionShowTitle(){
		// exten wins when it is non-empty; otherwise title is returned, even if it is null or
		// empty.
		return !TextUtils.isEmpty(this.exten)?this.exten:this.title;
	}

	/* 优惠描述 */
	public String getPromotionTypeTextFromServer(){
		return !TextUtils.isEmpty(this.signText)?this.signText:"";
	}
}
