package com.mia.miababy.dto;

import com.mia.miababy.model.HomeRecommendCardInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

// 商品推荐专题
public class HomeRecommendListDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;
	
	public static class HomeRecommendList {
		public MYImage divide_pic;
		public String item_pic;
		public int is_new;
		public String recomender_str;
		public int total;
		public ArrayList<HomeRecommendCardInfo> list;
		public HashMap<String, Object> rec_info;
		public String recInfoString;

		/**
		 * Writes rec_info as JSON into recInfoString using JsonUtils.toJson. When rec_info is
		 * null, recInfoString keeps its previous value. Nothing else here fills it, so call this
		 * after parsing.
		 */
		public void covertRecToString(){
			if(rec_info != null){
				recInfoString = JsonUtils.toJson(rec_info);
			}
		}
	}

	public HomeRecommendList content;
}
