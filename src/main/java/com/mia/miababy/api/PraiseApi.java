/*
 * Sends like and unlike requests for a post id through requestWithParams, each with the id as its
 * only parameter.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.PraiseBaseDto;

import java.util.HashMap;

/**
 * 点赞和取消点赞
 */
public final class PraiseApi extends BaseApi {

    /**
     * 点赞
     *
     * @param id       动态id，为空时不请求
     * @param callback 回调
     */
	
	public static void praise(String id , ApiCallback <PraiseBaseDto> callback){
		// A null or empty id returns without a request, so the callback is never called in that
		// case.
		if(!TextUtils.isEmpty(id)){
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("id", id);
			requestWithParams("/group/praise", PraiseBaseDto.class, callback , params);
		}
		
	}

    /**
     * 取消点赞
     *
     * @param id       动态id，为空时不请求
     * @param callback 回调
     */
	public static void cancelPraise(String id,
                                    ApiCallback<PraiseBaseDto> callback) {
		if (!TextUtils.isEmpty(id)) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("id", id);
			requestWithParams("/group/cancelpraise", PraiseBaseDto.class, callback, params);
		}
	}
}
