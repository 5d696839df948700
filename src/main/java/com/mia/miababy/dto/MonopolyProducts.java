/*
 * Holds the decoded product listing for a category page. The payload under the "content" key is
 * mapped into ProductsWrapper, which carries the item list, a total count, and the category,
 * property, brand and ranking filter options.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.CategoryAttr;
import com.mia.miababy.model.CategoryBrand;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

/**
 * 类目大图-商品
 */
public class MonopolyProducts extends BaseDTO {
	private static final long serialVersionUID = 1L;
	@SerializedName("content")
	public ProductsWrapper products;

	public static class ProductsWrapper{
		public int total;
		@SerializedName("item_lists")
		public ArrayList<MYProductInfo> products;

		@SerializedName("category_condition")
		public ArrayList<MYCategory> categoryCondition;

		@SerializedName("property_condition")
		public ArrayList<CategoryAttr> propertyCondition;

		@SerializedName("filter_rank")
		public String[] filterRank;

		@SerializedName("brand_condition")
		public ArrayList<CategoryBrand> brandCondition;
	}
	
}
