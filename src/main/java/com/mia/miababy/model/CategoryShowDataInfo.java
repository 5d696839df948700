/*
 * One category list cell holding an ad flag and, by kind, a search banner, a product or ranking
 * data.
 */
package com.mia.miababy.model;

public class CategoryShowDataInfo extends MYData {

	/**
	 * 是否是广告
	 */
	public int is_ad;

	/**
	 * 搜索banner信息
	 */
	public CategorySearchBannerInfo search_banner_info;
	
	/**
	 * 商品信息
	 */
	public MYProductInfo item_info;

	/**
	 * item_class=3 热销榜或进口精选时的数据
	 */
	public int type;

	/**
	 * 热销榜或者进口精选的数据
	 */
	public MYProductTopListInfo rank_info;
}
