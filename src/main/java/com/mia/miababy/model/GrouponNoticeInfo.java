/*
 * Group-buy notice with icon, text, son id and user id.
 */
package com.mia.miababy.model;

public class GrouponNoticeInfo extends MYData {
    public String icon;
    public String notice;
    public String son_id;
    public String user_id;
}
