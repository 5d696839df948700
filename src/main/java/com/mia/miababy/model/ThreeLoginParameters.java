/*
 * Carries the result of a third-party login: its ThreeLoginType, profile name and icon, open_id,
 * access_token and bind flag.
 */
package com.mia.miababy.model;

import com.mia.miababy.api.UserApi.ThreeLoginType;

public class ThreeLoginParameters extends MYData {
    private static final long serialVersionUID = 1L;
    public ThreeLoginType type;
    public String nickName;
    public String icon;
    public String open_id;
    /** 是否已绑定 */
    public boolean is_bind;
    public String access_token;
}
