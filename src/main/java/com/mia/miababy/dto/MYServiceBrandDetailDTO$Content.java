/*
 * Holds a service brand's name, city id, description and header images, part and public lists, and
 * per-platform share entries.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYVirtualPublic;

import java.util.ArrayList;

public class MYServiceBrandDetailDTO$Content
{
	/**
	 * The annotations map JSON keys such as factory_name and loop_graphic_list onto shorter field
	 * names; parsing depends on the annotation values.
	 */
	@SerializedName(value="factory_name")
	public String name;
	@SerializedName(value="city_id")
	public String cityId;
	@SerializedName(value="description_list")
	public ArrayList<MYImage> descriptionList;
	@SerializedName(value="loop_graphic_list")
	public ArrayList<MYImage> headerImg;
	@SerializedName(value="virtual_part_list")
	public ArrayList<MYVirtualPublic> partList;
	@SerializedName(value="virtual_public_list")
	public ArrayList<MYVirtualPublic> publicList;
	@SerializedName(value="share_info_list")
	public ArrayList<MYShareContent> shareInfo;

	public MYServiceBrandDetailDTO$Content()
	{
	}
}
