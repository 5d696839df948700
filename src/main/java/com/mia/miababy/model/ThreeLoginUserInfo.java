/*
 * A login result with an is_bind flag and the user.
 */
package com.mia.miababy.model;

public class ThreeLoginUserInfo extends MYData {
    public boolean is_bind;
    public MYUser user_info;
}
