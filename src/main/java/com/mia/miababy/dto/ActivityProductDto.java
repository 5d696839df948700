/*
 * A reply for one page of an activity's products: the total, the items, share data, and the filter
 * and sort conditions. The SerializedName annotations let Gson match snake_case JSON keys to
 * camelCase fields.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.CategoryAttr;
import com.mia.miababy.model.CategoryBrand;
import com.mia.miababy.model.CategoryPrice;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYShareContent;

import java.util.ArrayList;

public class ActivityProductDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ActivityProductWrapper content;

	/**
	 * One page of an activity's products with the filter conditions that CategoryDto turns into
	 * buttons.
	 */
	public static class ActivityProductWrapper {
		public int total;
		public ArrayList<MYProductInfo> items;
		/**
		 * "2" shows the search bar of an empty store list.
		 */
		public String showSearch;
		public ArrayList<MYShareContent> shareInfo;

		/**
		 * Without this annotation, Gson would look for a key named categoryCondition and leave
		 * this field unset.
		 */
		@SerializedName("category_condition")
		public ArrayList<MYCategory> categoryCondition;
		@SerializedName("brand_condition")
		public ArrayList<CategoryBrand> brandCondition;
		@SerializedName("price_condition")
		public ArrayList<CategoryPrice> priceCondition;
		@SerializedName("property_condition")
		public ArrayList<CategoryAttr> propertyCondition;
		@SerializedName("filter_rank")
		public String[] filterRank;
		@SerializedName("filter_rank_extends")
		public ArrayList<CategoryDto.FilterButtonValue> filterRankExtends;
		/**
		 * commission_rank reuses CategoryDto's FilterMode, just as filter_rank_extends reuses its
		 * FilterButtonValue.
		 */
		@SerializedName("commission_rank")
		public ArrayList<CategoryDto.FilterMode> commissionRank;

		// 推荐埋点参数
		public String exp_id;
		/**
		 * These tracking fields keep their snake_case names, so Gson matches them to their JSON
		 * keys without annotations.
		 */
		public String recs_id;
		public String sku;
		public String ruuid;
	}
}
