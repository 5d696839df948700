/*
 * WeiBo auth token: the constructor sets the inherited authtype to 2, and access_token and uid
 * have getters only.
 */
package com.mia.miababy.model;

public class WeiBoToken extends AuthToken {
    private String access_token;
    private String uid;

    public WeiBoToken() {
        authtype = 2;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getUid() {
        return uid;
    }
}
