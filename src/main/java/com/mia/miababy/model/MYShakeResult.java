/*
 * Holds the reward a shake returned: the reward type, parsed by matching the reward_type string to
 * a ResultType constant name, plus its title, threshold and expiry as text.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYShakeResult extends MYData {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 红包-redbag
	 * 优惠券-coupon
	 * 妈米豆-mebean
	 * 妈咪币-score
	 */
	public static enum ResultType {
		coupon,
		score,
		mebean,
		redbag
	}

	@SerializedName("reward_type")
	public ResultType type;
	
	/**
	 * 奖品名称
	 */
	@SerializedName("title")
	public String name;
	
	/**阈值*/
	@SerializedName("threshold")
	public String limit;
	
	/**
	 * 过期时间
	 */
	@SerializedName("expire_time")
	public String expire;
}
