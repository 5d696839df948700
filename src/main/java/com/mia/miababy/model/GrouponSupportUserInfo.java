/*
 * Supporter entry: icon, nickname and join time.
 */
package com.mia.miababy.model;

public class GrouponSupportUserInfo extends MYData {
    public String user_icon;
    public String nick_name;
    public String join_time;
}
