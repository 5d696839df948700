/*
 * Holds an outlet detail response: the "content" payload is mapped into a private wrapper, and the
 * getters expose its outlet, brand, coupons, special info and type.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.ShapeSpecialInfo;

import java.util.ArrayList;

/**
 * 专柜详情
 */
public class OutletInfoDTO extends BaseDTO {
	
	@SerializedName("content")
	public OutletInfoWrapper outlet;

	public MYBrand getBrandInfo(){
		return outlet.item_brand_info;
	}

	/**
	 * Copies the wrapper's "url" value onto the outlet before returning it, so callers find the
	 * web link on the outlet itself; returns null when no content or outlet was decoded.
	 */
	public MYOutlet getOutlet(){
		//web url
		if(outlet != null && outlet.outlet != null){
			outlet.outlet.webUrl = outlet.webUrl;
		}
		
		return outlet != null ? outlet.outlet : null;
	}
	
	public ArrayList<ShapeSpecialInfo> getShapeSpecialInfo(){
		return outlet.special_info;
	}

	public ArrayList<MYCoupon> getCoupons(){
		return outlet.coupon_info;
	}
	
	public int getOutletType(){
		return outlet.type; 
	}
	
	private static class OutletInfoWrapper{
		@SerializedName("outlets_info")
		public MYOutlet outlet;
		
		public MYBrand item_brand_info;
		
		public ArrayList<MYCoupon> coupon_info;
		
		public ArrayList<ShapeSpecialInfo> special_info;

		public int type;

		@SerializedName("url")
		public String webUrl;

	}

}
