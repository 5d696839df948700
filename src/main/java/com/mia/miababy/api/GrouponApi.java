/*
 * Static requests for the group-buy section: navigation tabs, the single banner, recommended item
 * lists at top and sub level, hot words and the user's coupons. Optional ids are sent only when
 * non-empty, so the server sees the key missing rather than an empty value. The list requests
 * always include the page number. Hot words wraps the caller's callback in HotWordsCallback, and
 * coupons go through requestWithHost with a single type parameter.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.GrouponCategoryProductDto;
import com.mia.miababy.dto.GrouponFreeCouponDto;
import com.mia.miababy.dto.GrouponHomeListDTO;
import com.mia.miababy.dto.GrouponInviteNewDTO;
import com.mia.miababy.dto.GrouponNavigationTabDTO;
import com.mia.miababy.dto.HotWordsDto;

import java.util.HashMap;

public final class GrouponApi extends BaseApi {

	public static void getNavigationTabs(String pos, String firstNavId, ApiCallback<GrouponNavigationTabDTO> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pos", pos);
		// Left out when null or empty, so the request then carries pos alone.
		if (!TextUtils.isEmpty(firstNavId)) {
			params.put("first_nav_id", firstNavId);
		}
		requestWithParams("/groupon/nav", GrouponNavigationTabDTO.class, callback, params);
	}


	public static void getOneGrouponBanner(int navId, ApiCallback<GrouponInviteNewDTO> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Sends the nav id under the key type, not nav_id.
		params.put("type", navId);
		requestWithParams("/groupon/oneGrouponBanner/", GrouponInviteNewDTO.class, callback, params);
	}

	public static void getRecommendItemList(String navId, int page, ApiCallback<GrouponHomeListDTO> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		if (!TextUtils.isEmpty(navId)) {
			params.put("nav_id", navId);
		}
		requestWithParams("/groupon/recommendItemList/", GrouponHomeListDTO.class, callback, params);
	}

	public static void getSubRecommendItemList(String navId, String sonILd , int page, ApiCallback<GrouponCategoryProductDto> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		if (!TextUtils.isEmpty(navId)) {
			params.put("nav_id", navId);
		}
		// Each id is checked on its own, so either one can be sent without the other.
		if(!TextUtils.isEmpty(sonILd)){
			params.put("groupon_son_id", sonILd);
		}
		requestWithParams("/groupon/subRecommendItemList", GrouponCategoryProductDto.class, callback, params);
	}

	public static void getGrouponHotWords(ApiCallback<HotWordsDto> callback){
		request("/search/getGrouponHotWords/", HotWordsDto.class,  new HotWordsCallback(callback));
	}
	public static void getMyGrouponCoupons(int type, ApiCallback<GrouponFreeCouponDto> callback){
		requestWithHost("/groupon/myGrouponCoupons/", GrouponFreeCouponDto.class,  callback, new ApiParam("type",type));
	}

}
