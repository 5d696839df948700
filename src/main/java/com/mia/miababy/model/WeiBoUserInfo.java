/*
 * WeiBo user profile exposing name and profile_image_url through getters only.
 */
package com.mia.miababy.model;

public class WeiBoUserInfo extends AuthUser {
    private String name;
    private String profile_image_url;

    public String getName() {
        return name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
