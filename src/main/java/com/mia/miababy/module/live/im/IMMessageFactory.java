/*
 * Builds outgoing messages and sender identities. Likes go out as a plain IMMessage with type 3,
 * and come-back notices and text go out as IMMessageP0 with types 10 and 0. Every payload other
 * than the text sits in the extra JSON.
 */
package com.mia.miababy.module.live.im;

import android.net.Uri;

import com.mia.miababy.model.MYUser;

import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class IMMessageFactory {

    public static IMMessage createLikeMessage(UserInfo from, int likeNum) {
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put("like_num", likeNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Content is null here, and the IMMessage constructor turns it into a dash.
        return new IMMessage(3, from, null, extraJson.toString());
    }

    public static IMMessage createComeBackMessage(UserInfo from, boolean comeBackOrNot) {
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put("come_back", comeBackOrNot);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = comeBackOrNot ? "主播回来啦，视频即将恢复" : "主播离开一下，精彩不中断，不要走开哦";
        return new IMMessageP0(10, from, content, extraJson.toString());
    }

    public static IMMessage createTextMessage(UserInfo from, String content) {
        return new IMMessageP0(0, from, content, null);
    }

    public static UserInfo createSystemUserInfo() {
        return buildUserInfo("-1", "优宝提示", null);
    }

    /**
     * myUser must not be null, because its id, nickname and icon are read directly.
     */
    public static UserInfo toUserInfo(MYUser myUser) {
        return buildUserInfo(myUser.id, myUser.nickname, myUser.icon);
    }

    private static UserInfo buildUserInfo(String userId, String nickname, String avatarUrl) {
        // A null avatar URL gives a null portrait Uri instead of parsing null.
        return new UserInfo(userId, nickname, avatarUrl != null ? Uri.parse(avatarUrl) : null);
    }
}
