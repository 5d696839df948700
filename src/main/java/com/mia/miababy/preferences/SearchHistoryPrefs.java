/*
 * Keeps search keyword histories as JSON string lists, newest first and capped at 10, under a key
 * the caller passes. It shares the "search_historys" file with TypedSearchHistoryPrefs.
 */
package com.mia.miababy.preferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

@PrefName(name = "search_historys")
public final class SearchHistoryPrefs extends BasePrefs {
	
	private static final String PARENTING_SEARCH_HISTORY = "parenting_search_history";
	private static final String DISCUSS_SEARCH_HISTORY = "discuss_search_history";
	private static final String USER_SEARCH_HISTORY = "user_search_history";
	
	public static final String NOTES_SEARCH_HISTORY = "notes_search_history";
    
	/** 获取搜索历史关键字 **/
    public static ArrayList<String> getSearchHistory(String key) {
		String jsonStr = getPrefs().getString(key, null);
		Type type = new SearchHistoryTypeToken().getType();
		// Returns null when the key holds nothing.
		return new Gson().fromJson(jsonStr, type);
	}

    public static void clearNotesSearchHistory() {
        getEditor().remove(NOTES_SEARCH_HISTORY).commit();
    }

	/**
	 * 添加关键词到缓存中
	 */
	public static void addSearchKeyword(String keyword, String type) {
		// type is used as the prefs key itself, for example NOTES_SEARCH_HISTORY.
		ArrayList<String> historys = getSearchHistory(type);
		if (historys == null) {
			historys = new ArrayList<String>();
		}
		// Removing and then inserting at 0 moves a repeat to the front: [b, a] plus a gives [a,
		// b]. The stored list holds at most 10, so dropping one entry after an add restores the
		// cap.
		historys.remove(keyword);
		historys.add(0, keyword);
		if (historys.size() > 10) {
			historys.remove(historys.size() - 1);
		}

		Gson gson = new Gson();
		String json = gson.toJson(historys);
		getEditor().putString(type, json).commit();
	}
	
    public static void clearUserSearchHistory() {
        getEditor().remove(USER_SEARCH_HISTORY).commit();
    }
    
	public static void clearParentingSearchHistory() {
		getEditor().remove(PARENTING_SEARCH_HISTORY).commit();
	}
	
	public static void clearDiscussSearchHistory() {
		getEditor().remove(DISCUSS_SEARCH_HISTORY).commit();
	}
	
	
}
