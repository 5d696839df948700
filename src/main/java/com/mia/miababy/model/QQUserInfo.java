/*
 * QQ user profile exposing nickname and figureurl_qq_2 through getters, with no setters.
 */
package com.mia.miababy.model;

public class QQUserInfo extends AuthUser {
    private String nickname;
    private String figureurl_qq_2; // 100x100 头像

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }
}
