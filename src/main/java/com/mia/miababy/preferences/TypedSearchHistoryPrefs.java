/*
 * Keeps the same newest-first, 10-item keyword histories as SearchHistoryPrefs. An int from 0 to 3
 * picks one of four fixed keys in the same "search_historys" file.
 */
package com.mia.miababy.preferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

@PrefName(name = "search_historys")
public final class TypedSearchHistoryPrefs extends BasePrefs {
	
	/** 获取搜索历史关键字，type: 0 商品, 1 订单, 2 团购, 3 活动 **/
    public static ArrayList<String> getSearchHistory(int type) {
		String jsonStr = null;
		// Any type outside 0 to 3 leaves jsonStr null, so Gson returns null.
		switch(type){
			case 0:
				jsonStr = getPrefs().getString("product_search_historys", null);
				break;
			case 1:
				jsonStr = getPrefs().getString("order_search_historys", null);
				break;
			case 2:
				jsonStr = getPrefs().getString("groupon_search_historys", null);
				break;
			case 3:
                jsonStr = getPrefs().getString("activity_search_historys", null);
				break;
		}
		Type listType = new TypedSearchHistoryTypeToken().getType();
		return new Gson().fromJson(jsonStr, listType);
	}
    
	/**
	 * 添加关键词到缓存中
	 */
	public static void addSearchHistory(String keyword, int type) {
		ArrayList<String> historys = getSearchHistory(type);
		if (historys == null) {
			historys = new ArrayList<String>();
		}
		// Example: [b, a] plus "a" becomes [a, b]; at 11 items the oldest one, at the end, is
		// dropped.
		historys.remove(keyword);
		historys.add(0, keyword);
		if (historys.size() > 10) {
			historys.remove(historys.size() - 1);
		}

		Gson gson = new Gson();
		String json = gson.toJson(historys);
		
		// Saving goes through the same key mapping as the read above; an unknown type writes
		// nothing.
		switch(type){
			case 0:
				getEditor().putString("product_search_historys", json).commit();
				break;
			case 1:
				getEditor().putString("order_search_historys", json).commit();
				break;
			case 2:
				getEditor().putString("groupon_search_historys", json).commit();
				break;
			case 3:
				getEditor().putString("activity_search_historys", json).commit();
				break;
		}
	}
	
    public static void clearSearchHistory(int type) {
    	// An unknown type matches no case and removes nothing.
    	switch(type){
		case 0:
			getEditor().remove("product_search_historys").commit();
			break;
		case 1:
			getEditor().remove("order_search_historys").commit();
			break;
		case 2:
			getEditor().remove("groupon_search_historys").commit();
			break;
		case 3:
			getEditor().remove("activity_search_historys").commit();
			break;
		}
    }
}
