/*
 * Message-center requests, plus a static cache of unread counts. getNoReadCounts wraps the
 * caller's callback in NewsCountCallback, which stores the reply's counts in newsCount. The
 * getters read that cache, and clearNewsCount empties it.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.NewsCategoryListDto;
import com.mia.miababy.dto.NewsCountDto;
import com.mia.miababy.model.NewsCount;

import java.util.HashMap;

/**
 * 消息列表
 */
public final class NewsApi extends BaseApi {
	/**
	 * Package-visible so NewsCountCallback can set it. It is null until the first reply with
	 * content and again after clearNewsCount.
	 */
	static NewsCount newsCount;
	/**
	 * 获取所有未读消息数
	 *
	 * @param callback
	 */
	public static void getNoReadCounts(ApiCallback<NewsCountDto> callback) {
		request("/news/noReadCounts/", NewsCountDto.class, new NewsCountCallback(callback));
	}
    /**
     * 获取消息中心分类信息列表
     *
     * @param callback
     */
	public static void getCategoryList(String category, String offset,
                                        ApiCallback<NewsCategoryListDto> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("category", category);
		params.put("offset", offset);
		requestWithParams("/news/categorylist/", NewsCategoryListDto.class, callback,params);
	}


	/**
	 * 未读消息总数
	 */
	public static int getTotalNewsCount() {
		// Returns zero when nothing is cached, so callers need no null check.
		return newsCount == null ? 0 : newsCount.getTotalNewsCount();
	}
	public static int getGroupMsgCount() {
        return newsCount == null ? 0 : newsCount.getGroupMsgCount();
    }


	public static void clearNewsCount() {
		newsCount = null;
	}
}
