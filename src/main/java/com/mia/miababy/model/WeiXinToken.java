/*
 * WeiXin auth token: the constructor sets authtype to 4, and the token has a getter only.
 */
package com.mia.miababy.model;

public class WeiXinToken extends AuthToken {
    private String access_token;

    public WeiXinToken() {
        authtype = 4;
    }

    public String getAccess_token() {
        return access_token;
    }
}
