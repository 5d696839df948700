/*
 * QQ auth token: the constructor sets the inherited authtype to 3, and access_token and openid
 * have getters but no setters.
 */
package com.mia.miababy.model;

public class QQToken extends AuthToken {
    private String access_token;
    private String openid;

    public QQToken() {
        authtype = 3;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
