/*
 * Holds one cell inside a home module: a product, an ad slot or a group-buy entry. The type field
 * chooses the mode: 4 is group buy, 6 is the new group buy and 2 is product. The price getters
 * switch between group and regular prices on that type. groupon_mode picks the badge icon for the
 * kind of group buy.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.NumberFormatUtils;

public class MYHomeSubModuleCell extends MYData {

	private static final long serialVersionUID = 1L;
	private static final int TYPE_GROUPON = 4;
	private static final int TYPE_PRODUCT = 2;
	private static final int TYPE_NEW_GROUPON = 6;

	private static final int GROUPON_MODE_NORMAL = 0;
	private static final int GROUPON_MODE_1YUAN = 1;
	private static final int GROUPON_MODE_SPONSOR_FREE = 2;
	private static final int GROUPON_MODE_SPONSOR_HALF_PRICE = 3;
	private static final int GROUPON_MODE_1CENT =4;//1分钱团

	public String extend_f;
	public MYImage pic;
	public String url;
	public String title;

	/**
	 * 商品独有
	 */
	public String item_highlight;//商品推荐理由
	public double price_strick;
	public double price;
	public double groupon_price_strick;
	public double groupon_price;
	public int min_person;
	/**
	 * 自定义字段
	 */
	public String mark1;
	public String mark2;

	/**
	 * 组件独有
	 */
	// 广告曝光监测
	@SerializedName("ad_put_code")
	public String ad_code_display;
	@SerializedName("ad_click_code")
	public String ad_code_click;
	// 统计组件位置
	public String stat_args;
	public String groupon_title;
	// 类型： 2商品 4拼团 6新拼团
	public int type;
	// 拼团类型
	public int groupon_mode;//拼团类型

	// 是否需要显示已抢光标记
	public int out_stock_flag;

	public String getSalePrice() {
		// Only type 4 uses the group price; type 6 (new groupon) falls back to the regular price.
		// Example: type 4, groupon_price 9.9, price 19.9 → "¥" + format(9.9).
		double price = isGroupon() ? groupon_price : this.price;
		return "¥" + NumberFormatUtils.format(price);
	}

	public String getMarketPrice() {
		// Same type rule as getSalePrice, applied to the struck-through prices.
		double price = isGroupon() ? groupon_price_strick : price_strick;
		return "¥" + NumberFormatUtils.format(price);
	}

	// 是否是拼团， 默认就是单品
	public boolean isGroupon() {
		return type == TYPE_GROUPON;
	}

	public boolean isNewGroupon() {
		return type == TYPE_NEW_GROUPON;
	}

	public boolean isProduct(){
		return type == TYPE_PRODUCT;
	}

	// 是否显示已抢光的标记
	public boolean showSoldOutFlag() {
		return out_stock_flag == 1;
	}

	/**
	 * 判断是否是广告位
	 *
	 * @return true 广告， false 实体商品
	 */
	public boolean isAd() {
		// A cell counts as an ad when it has either the exposure code or the click code.
		return !TextUtils.isEmpty(ad_code_display) || !TextUtils.isEmpty(ad_code_click);
	}

	public String getGrouponDesc() {
		// Null for every type except 4, including type 6.
		return !isGroupon() ? null : groupon_title;
	}

	/**
	 * Maps modes 0 to 4 to badge drawables; any other mode returns 0, which is not a valid
	 * resource id, so callers must check it.
	 */
	public int getGrouponModeIconResId() {
		int resId = 0;
		switch (groupon_mode) {
			case GROUPON_MODE_NORMAL:
				resId = R.drawable.groupon_mode_normal;
				break;
			case GROUPON_MODE_1YUAN:
				resId = R.drawable.groupon_mode_1yuan;
				break;
			case GROUPON_MODE_SPONSOR_FREE:
				resId = R.drawable.groupon_mode_sponsor_free;
				break;
			case GROUPON_MODE_SPONSOR_HALF_PRICE:
				resId = R.drawable.groupon_mode_sponsor_half_price;
				break;
			case GROUPON_MODE_1CENT:
				resId = R.drawable.groupon_mode_1cent;
				break;
		}
		return resId;
	}
}
