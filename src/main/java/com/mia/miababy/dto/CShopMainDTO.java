/*
 * Response for a shop's main page: shop info, counts of items, orders and collections, and
 * recommended items as banner infos.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYShopInfo;

import java.util.ArrayList;

public class CShopMainDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public MYShopInfo shop_info;
		public int item_nums;
		public int order_num;
		public int collected_num;
		public ArrayList<MYBannerInfo> recommend_item;
	}
}
