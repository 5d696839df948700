package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.CategoryAttr;
import com.mia.miababy.model.CategoryAttrValue;
import com.mia.miababy.model.CategoryBrand;
import com.mia.miababy.model.CategoryPrice;
import com.mia.miababy.model.CategoryShowDataInfo;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.MYBISearchInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYCategoryQueryItem;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 搜索、分类商品列表：商品及筛选条件
 */
public class CategoryDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	// 筛选按钮的固定 id，属性按钮用属性 id
	private static final String FILTER_ID_CATEGORY = "-100";
	private static final String FILTER_ID_BRAND = "-200";
	private static final String FILTER_ID_PRICE = "-300";

	public Content content;

	/**
	 * Inner class: callers create it with categoryDto.new Content().
	 */
	public class Content {
		public int total;
		public MYBISearchInfo search_info;
		@SerializedName("desc")
		public String description;
		@SerializedName("keyword_banner")
		public MYBannerInfo bannerInfo;
		@SerializedName("rs")
		public MYCategoryQueryItem queryItem;
		public String act_title;

		public ArrayList<CategoryShowDataInfo> showDataList;
		@SerializedName("item_lists")
		public ArrayList<MYProductInfo> product;
		public ArrayList<MYProductInfo> recommendProduct;
		public ArrayList<GrouponProductInfo> groupon_list;
		public ArrayList<GrouponProductInfo> recommend_groupon_items;

		public ArrayList<CategoryConditionExt> category_condition_ext;
		public SearchCorrectTips correct_tips;
		public ArrayList<String> correct_words;

		@SerializedName("category_condition")
		public ArrayList<MYCategory> categoryCondition;
		@SerializedName("brand_condition")
		public ArrayList<CategoryBrand> brandCondition;
		@SerializedName("price_condition")
		public ArrayList<CategoryPrice> priceCondition;
		@SerializedName("property_condition")
		public ArrayList<CategoryAttr> propertyCondition;
		/**
		 * Titles of the on/off filters; the one at index i has the id 2^i, so the ids of the
		 * selected ones add up to one value.
		 */
		@SerializedName("filter_rank")
		public String[] filterRank;
		/**
		 * On/off filters that bring their own id, title and icon.
		 */
		@SerializedName("filter_rank_extends")
		public ArrayList<FilterButtonValue> filterRankExtends;
		/**
		 * The commission sort orders (Plus members).
		 */
		@SerializedName("commission_rank")
		public ArrayList<FilterMode> commissionRank;

		// 推荐埋点参数
		public String exp_id;
		public String recs_id;
		public String sku;
		public String ruuid;
	}

	/**
	 * Removes rows that have nothing to show: no product, no banner and no rank. Does nothing when
	 * content or the list is missing.
	 */
	public void clearDirtyData() {
		if (content == null || content.showDataList == null) {
			return;
		}
		Iterator<CategoryShowDataInfo> iterator = content.showDataList.iterator();
		while (iterator.hasNext()) {
			CategoryShowDataInfo info = iterator.next();
			if (info == null || (info.item_info == null && info.search_banner_info == null && info.rank_info == null)) {
				iterator.remove();
			}
		}
	}

	/**
	 * Turns the conditions of content into filter buttons, in this order: category, brand, price,
	 * one button per property, commission, then the on/off filters. A condition that is missing
	 * or empty gives no button; missing content gives an empty list.
	 */
	public ArrayList<FilterButtonValue> getFilterArray() {
		ArrayList<FilterButtonValue> values = new ArrayList<FilterButtonValue>();
		if (content == null) {
			return values;
		}
		if (content.categoryCondition != null && !content.categoryCondition.isEmpty()) {
			FilterButtonValue value = new FilterButtonValue(FILTER_ID_CATEGORY, "category_id", "分类", FilterType.NORMAL);
			for (MYCategory category : content.categoryCondition) {
				value.filterModes.add(new FilterMode(category.extraId, category.name));
			}
			values.add(value);
		}
		if (content.brandCondition != null && !content.brandCondition.isEmpty()) {
			FilterButtonValue value = new FilterButtonValue(FILTER_ID_BRAND, "brand_id", "品牌", FilterType.NORMAL);
			for (CategoryBrand brand : content.brandCondition) {
				value.filterModes.add(new FilterMode(brand.brandId, brand.brandName));
			}
			values.add(value);
		}
		if (content.priceCondition != null && !content.priceCondition.isEmpty()) {
			FilterButtonValue value = new FilterButtonValue(FILTER_ID_PRICE, "price", "价格", FilterType.NORMAL);
			for (CategoryPrice price : content.priceCondition) {
				// The range is written "lower-upper", the form the price filter reads back.
				String range = price.minPrice + "-" + price.maxPrice;
				value.filterModes.add(new FilterMode(range, range));
			}
			values.add(value);
		}
		if (content.propertyCondition != null) {
			for (CategoryAttr attr : content.propertyCondition) {
				if (attr.attrValues == null || attr.attrValues.isEmpty()) {
					continue;
				}
				FilterButtonValue value = new FilterButtonValue(attr.attrId, "propertyIds", attr.attrName, FilterType.NORMAL);
				for (CategoryAttrValue attrValue : attr.attrValues) {
					value.filterModes.add(new FilterMode(attrValue.attrValueId, attrValue.attrValueName));
				}
				values.add(value);
			}
		}
		if (content.commissionRank != null && !content.commissionRank.isEmpty()) {
			FilterButtonValue value = new FilterButtonValue("commission_rank", "commission_rank", "提成", FilterType.NORMAL);
			value.filterModes.addAll(content.commissionRank);
			values.add(value);
		}
		if (content.filterRank != null) {
			for (int i = 0; i < content.filterRank.length; i++) {
				values.add(new FilterButtonValue(String.valueOf(1 << i), "switch", content.filterRank[i], FilterType.SWITCH));
			}
		}
		if (content.filterRankExtends != null) {
			for (FilterButtonValue value : content.filterRankExtends) {
				value.filterKey = "switch";
				value.filterType = FilterType.SWITCH;
				values.add(value);
			}
		}
		return values;
	}

	public enum FilterType {
		NORMAL,
		SWITCH
	}

	/**
	 * One choice of a filter button.
	 */
	public static class FilterMode {
		public String modeId;
		public String modeName;

		public FilterMode(String modeId, String modeName) {
			this.modeId = modeId;
			this.modeName = modeName;
		}
	}

	/**
	 * A filter button: what it filters (filterKey), its choices, and the one picked.
	 */
	public static class FilterButtonValue implements Cloneable {
		public String filterId;
		public String filterKey;
		public String filterTitleName;
		public String filterIcon;
		public FilterType filterType;
		public ArrayList<FilterMode> filterModes = new ArrayList<FilterMode>();
		public FilterMode clickedFilterMode;

		public FilterButtonValue(String filterId, String filterKey, String filterTitleName, FilterType filterType) {
			this.filterId = filterId;
			this.filterKey = filterKey;
			this.filterTitleName = filterTitleName;
			this.filterType = filterType;
		}

		/**
		 * A shallow copy: both share the modes.
		 */
		@Override
		public FilterButtonValue clone() {
			try {
				return (FilterButtonValue) super.clone();
			} catch (CloneNotSupportedException e) {
				throw new AssertionError(e);
			}
		}

		/**
		 * The property picked on this button, as the search takes it. CategoryAttr equality goes
		 * by attribute id, so the attr made for a deselect removes the one made for the select.
		 */
		public CategoryAttr generateCategoryAttr() {
			CategoryAttr attr = new CategoryAttr();
			attr.attrId = filterId;
			attr.attrName = filterTitleName;
			attr.attrValues = new ArrayList<CategoryAttrValue>();
			if (clickedFilterMode != null) {
				CategoryAttrValue value = new CategoryAttrValue();
				value.attrValueId = clickedFilterMode.modeId;
				value.attrValueName = clickedFilterMode.modeName;
				attr.attrValues.add(value);
			}
			return attr;
		}

		/**
		 * Puts this button's filter into the search params when selected, or takes it out when
		 * not. The keys are those of the search: category_id, brand_id, promotion_id, min_price
		 * and max_price, propertyIds (a list of CategoryAttr), so (the sum of the selected on/off
		 * ids, never below 0) and commission_rank.
		 */
		@SuppressWarnings("unchecked")
		public void generateSearchParams(boolean selected, HashMap<String, Object> params) {
			if ("switch".equals(filterKey)) {
				Object current = params.get("so");
				int count = current instanceof Integer ? (Integer) current : 0;
				int id = Integer.parseInt(filterId);
				params.put("so", Math.max(0, selected ? count + id : count - id));
			} else if ("propertyIds".equals(filterKey)) {
				Object current = params.get("propertyIds");
				ArrayList<CategoryAttr> attrs = current instanceof ArrayList ? (ArrayList<CategoryAttr>) current : new ArrayList<CategoryAttr>();
				CategoryAttr attr = generateCategoryAttr();
				attrs.remove(attr);
				if (selected) {
					attrs.add(attr);
				}
				params.put("propertyIds", attrs);
			} else if ("price".equals(filterKey)) {
				if (selected && clickedFilterMode != null) {
					String[] range = clickedFilterMode.modeName.split("-");
					params.put("min_price", range[0]);
					params.put("max_price", range[1]);
				} else {
					params.remove("min_price");
					params.remove("max_price");
				}
			} else if (filterKey != null) {
				if (selected && clickedFilterMode != null) {
					params.put(filterKey, clickedFilterMode.modeId);
				} else {
					params.remove(filterKey);
				}
			}
		}
	}

	/**
	 * A category the search suggests for narrowing the keyword.
	 */
	public static class CategoryConditionExt extends MYData {
		private static final long serialVersionUID = 1L;

		public String category_id;
		public String category_name;
	}

	/**
	 * "Did you mean" tips: tips_template holds two {%s}, filled from tips_data.
	 */
	public static class SearchCorrectTips extends MYData {
		private static final long serialVersionUID = 1L;

		public String tips_template;
		public ArrayList<String> tips_data;
	}
}
