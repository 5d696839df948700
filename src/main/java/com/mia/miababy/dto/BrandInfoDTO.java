/*
 * Response holding a brand page: brand info, share contents, recommend info and a recommended
 * brand's id.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.BrandRecommendInfo;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYShareContent;

import java.util.ArrayList;

public class BrandInfoDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * Gson reads the JSON key content into this field, so the Java name can change freely.
	 */
	@SerializedName("content")
	public BrandInfo brand;

	public static class BrandInfo {
		public MYBrand item_brand_info;
		public ArrayList<MYShareContent> share_info;
		public BrandRecommendInfo recommend_info;
		public String recommend_brand_id;
	}
}
