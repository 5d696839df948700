/*
 * Holds one group-buy offer and formats it for display. The price helpers pass raw floats to
 * NumberFormatUtils, and the tag helpers fall back to string resources when the server sends no
 * prefix. The state checks all read button_info.type: 9 means the buy ended and 3 means sold out.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.ArrayList;

public class MYGrouponInfo extends MYData {
	private static final long serialVersionUID = 3206564562883276440L;

	public String sku;
	public String sonGrouponId;
	public int is_spu;//是否是spu
	public String name;//商品名
	public String groupon_id;//团ID
	public int groupon_status;//团状态
	public String my_status;//我的开团状态
	public ProductBuyButtonInfo button_info;//按钮信息
	public String total_person;//成团人数
	public long groupon_end_time;
	public int min_person;
	public float price;
	public float sale_price;//市场价 划线价
	public ArrayList<MYProductMark> groupon_sign_lists;//团购标签
	public String groupon_sold_text;//销售量文案
	public String groupon_price_pre_tag;//团购价格前缀
	public String groupon_notice;
	public MYBannerInfo groupon_note;//团购说明

	@Override
	public String getId() {
		return groupon_id;
	}

	/**
	 * Joins the names of all sign marks with no separator, so ["A","B"] becomes "AB"; a null or
	 * empty list gives "".
	 */
	public String getGrouponDiscountMark() {
		String originPrice = "";
		if (groupon_sign_lists != null && !groupon_sign_lists.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			for (MYProductMark mark : groupon_sign_lists) {
				sb.append(mark.name);
			}
			originPrice = sb.toString();
		}
		return originPrice;
	}

	public String getGrouponPriceTag() {
		return TextUtils.isEmpty(groupon_price_pre_tag) ? ResourceUtils.getString(R.string.product_detail_groupon_price) : groupon_price_pre_tag;
	}

	public String getToppickGrouponPriceTag() {
		return TextUtils.isEmpty(groupon_price_pre_tag) ? ResourceUtils.getString(R.string.toppick_groupon_tag) : groupon_price_pre_tag;
	}

	public String getPrice() {
		return NumberFormatUtils.format(price);
	}

	public String getMarketPrice() {
		return NumberFormatUtils.format(sale_price);
	}

	// 按钮类型 9：团购结束，3：已售罄
	public boolean isGrouponEnd() {
		// A missing button_info also counts as ended, so this method, isSoldOut and isGrouponBuy
		// never all return false together.
		return button_info == null || button_info.type == 9;
	}

	public boolean isSoldOut() {
		return button_info != null && button_info.type == 3;
	}

	public boolean isGrouponBuy() {
		// True only for a present button whose type is neither 9 nor 3; the opposite case of
		// isGrouponEnd and isSoldOut.
		return button_info != null && button_info.type != 9 && button_info.type != 3;
	}

	public boolean isShowGrouponPrice() {
		// The group price is shown only when the button has no display text; a missing button
		// shows it too.
		return button_info == null || button_info.display_text == null || TextUtils.isEmpty(button_info.display_text);
	}

	public boolean isBuy() {
		return "1".equals(my_status);
	}
}
