/*
 * Requests for headline content. One loads a page of a channel's content with the action and
 * referenced ids; the other reports a notification click and does nothing with the reply.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HeadLineListDto;

import java.util.ArrayList;
import java.util.HashMap;

public final class HeadlineApi extends BaseApi {

    public static void getChannelContent(String channelId, int page,final String action,ArrayList<String> referIds, ApiCallback<HeadLineListDto> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("channel_id", channelId);
        params.put("page", page);
        params.put("action",action);
        // Puts the list in the map unchanged; how it is encoded is left to requestWithParams.
        params.put("refer_ids",referIds);
        requestWithParams("/headline/channelcontent/", HeadLineListDto.class, callback, params);
    }
    public static void clickNotify(String id,String ref, String channelId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("type",ref);
        params.put("channel_id",channelId);
        // A plain ApiCallback ignores the reply but still shows its default error toasts on
        // failure.
        requestWithParams("/headline/clickNotify/", BaseDTO.class, new ApiCallback(), params);
    }
}
