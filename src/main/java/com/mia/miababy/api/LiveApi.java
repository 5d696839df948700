/*
 * Live-room requests. The chat token is fetched only for a logged-in user, and room info is
 * requested with both the room id and the live id.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.LiveRongCloudTokenDTO;
import com.mia.miababy.dto.LiveRoomDTO;

import java.util.HashMap;
import java.util.Map;

public final class LiveApi extends BaseApi{

    public static void getRongCloudToken(ApiCallback<LiveRongCloudTokenDTO> apiCallback) {
        // With no session the call returns silently and the callback is never invoked.
        if (UserSessionApi.isLoggedIn()) {
            request("/live/getRongCloudToken/", LiveRongCloudTokenDTO.class, apiCallback);
        }
    }

    public static void getLiveInfo(String roomId, String liveId, ApiCallback<LiveRoomDTO> apiCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("room_id", roomId);
        params.put("live_id", liveId);
        requestWithParams("/live/liveinfo/", LiveRoomDTO.class, apiCallback, params);
    }

}
