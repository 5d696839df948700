/*
 * WeiXin user profile exposing nickname, headimgurl and unionid through getters, with no setters
 * on this class.
 */
package com.mia.miababy.model;

public class WeiXinUserInfo extends AuthUser {
    private String nickname;
    private String headimgurl;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
