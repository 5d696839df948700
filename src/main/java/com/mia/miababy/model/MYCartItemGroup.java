package com.mia.miababy.model;

import java.util.ArrayList;

public class MYCartItemGroup extends MYData {
	private static final long serialVersionUID = 1851979966261816682L;
	public ArrayList<MYCartRow> items;// 商品
	public boolean isGift;//赠品与非赠品分组，
	/**
	 * Transient, so Gson, Java serialization and MYData.updateWith all skip it.
	 */
	public transient String storeID;	// 门店ID 为 0，为线上 
	public MYPromotion promotion;// 折扣
	public String full_diff_money;// 多少钱即可享受折扣
	public int show_coupon;//0,1 是否需要展示优惠券
}
