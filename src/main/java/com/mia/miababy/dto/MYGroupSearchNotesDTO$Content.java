/*
 * Holds one page of note search results with their total, description, brand and rank filters,
 * keyword banner, query item and search info.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBISearchInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYCategoryQueryItem;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.NotesBrand;

import java.util.ArrayList;

public class MYGroupSearchNotesDTO$Content
{
	public ArrayList<MYSubject> search_notes;
	public int total;
	/**
	 * SerializedName maps the JSON keys desc, brand_condition, filter_rank, keyword_banner and rs
	 * onto these field names, so parsing depends on the annotation values.
	 */
	@SerializedName(value="desc")
	public String description;

	@SerializedName(value="brand_condition")
	public ArrayList<NotesBrand> brandCondition;

	@SerializedName(value="filter_rank")
	public String[] filterRank;

	@SerializedName(value="keyword_banner")
	public MYBannerInfo bannerInfo;

	@SerializedName(value="rs")
	public MYCategoryQueryItem queryItem;

	public MYBISearchInfo search_info;

	public MYGroupSearchNotesDTO$Content()
	{
	}
}
