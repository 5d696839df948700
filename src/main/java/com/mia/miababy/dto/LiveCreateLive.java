/*
 * Holds what a newly created live room needs: room info, a rongcloud token and two stream-info
 * strings. getStreamInfo picks one of the two strings.
 */
package com.mia.miababy.dto;

import android.text.TextUtils;

import com.mia.miababy.model.LiveRoomInfo;

public class LiveCreateLive  extends BaseDTO {

    public LiveCreateLiveInfo content;

    public static class LiveCreateLiveInfo {
        public LiveRoomInfo room_info;
        public String rongcloud_token;
        public String qiniu_stream_info;
        public String jinshan_stream_info;

        public String getStreamInfo() {
            // Qiniu info wins when it is non-empty; otherwise Jinshan info is used. Null is
            // returned when both are null or empty, since TextUtils.isEmpty treats null and empty
            // the same.
            if (!TextUtils.isEmpty(qiniu_stream_info)) {
                return qiniu_stream_info;
            }
            if (!TextUtils.isEmpty(jinshan_stream_info)) {
                return jinshan_stream_info;
            }
            return null;
        }
    }
}
