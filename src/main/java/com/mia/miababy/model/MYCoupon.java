package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * 优惠券数据相关实体
 */
public class MYCoupon extends MYData {
	private static final long serialVersionUID = 3277148128564996771L;
	
	public Integer if_usable;//0 不能用,1 可用
	public String use_rang;// 优惠券使用范围
	public Double value;// 优惠券面值
	public String start_timestamp;// 起用时间
	public String expire_timestamp;//有效期时间
	public String title;// 优惠券标题
	public String coupon_words;// 优惠券使用条件（eg",满10元可使用",不满10元为"无使用门槛"）
	public String code;// 优惠券代码
	public String expire_date;// 过期时间
//	优惠券批次
	public String coupon_batchcode;
//	优惠券活动id
	public String coupon_promotion_id;
//	优惠券活动名称
	public String coupon_strength;
//	运营增加的标签：类似"仅限限定品类商品使用"之类的描述
	@SerializedName("name_tag")
	public String coupon_desc;
//	是否显示适用商品搜索链接
	public int is_showsearchlink;
//	优惠券不可用提示
	public String unuseable_msg;
	public String use_type; //normal 和 mibean
	public ArrayList<MYCouponRestriction> restrictions; //通用券可以理解为没有任何限制，不需要继续了解下去
//	开团优惠券识别
	public int canGroupon; // 开团标志位	0：不是开团优惠券，1：是开团优惠券
	public String exchange_button;	// 兑换按钮文案提示
	public int if_receive; // 是否需要领取    0表示需要领取，1表示不需要领取
//	是否需要显示送它按钮
	@SerializedName("can_donate")
	public int isShowDonateBtn;
	
	@SerializedName("use_tips") public String useExplain;
	@SerializedName("from_user_info") public MYUser userInfo;
	public float min_price;
	
	public boolean isNormal(){
		return "normal".equals(this.use_type);
	}
	
	public boolean isMibean(){
		return "mibean".equals(this.use_type);
	}
	
	/**
	 * 标识优惠券可用
	 */
	public boolean isAvailable(){
		// An if_usable of 1 means usable.
		return this.if_usable == 1;
	}
	
	public boolean isGroupon() {
		return this.canGroupon == 1;
	}
	
	/**
	 * 需要领取
	 */
	public boolean isReceive(){
		return this.if_receive == 0;
	}
	
	/**
	 * 比较优惠券顺序的比较器
	 *
	 */
	public static class CouponComparator implements Comparator<MYCoupon> {

		@Override
		public int compare(MYCoupon data0, MYCoupon data1) {
			// If either coupon's if_usable is null, this step is skipped and only the start
			// time decides.
			if (data0.if_usable != null && data1.if_usable != null) {
				// The negated difference puts usable (1) before unusable (0): 1 vs 0 gives -1.
				final int compare1 = data0.if_usable - data1.if_usable;
				if (compare1 != 0)
					return -compare1;
			}

			// Earlier start times sort first. The long difference is reduced to its sign because
			// casting it to int could overflow.
			final long compare2 = DateTimeUtils.parseTimestamp(data0.start_timestamp)
					- DateTimeUtils.parseTimestamp(data1.start_timestamp);
			if (compare2 != 0)
				return compare2 > 0 ? 1 : -1;

			return 0;
		}

	}

	public boolean showSuitProductDetailBtn() {
		return this.is_showsearchlink == 1;
	}
}
