/*
 * Sends the user-profile requests through BaseApi's request helper, each to a fixed path, and
 * gives the parsed reply to the caller's callback. Only the user id or banner type varies between
 * calls. toggleFollow just picks between addFollow and removeFollow, which share the
 * FollowRelationDto reply, so one call site can switch either way. No state is kept between calls.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.AdBannerInfo;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.dto.UserDetailDTO;
import com.mia.miababy.model.MYBannerData;

/**
 * 用户相关: the logged-in user's details, another user's home page, follows, and the ad banners.
 */
public final class UserProfileApi extends BaseApi {

    public static void getUserDetail(ApiCallback<UserDetailDTO> callback) {
        request("/account/userinfo/", UserDetailDTO.class, callback);
    }

    public static void getHomeDetail(String userId, ApiCallback<UserInfo> callback) {
        // The other user is named only by the user_id parameter; the reply comes back as a
        // UserInfo.
        request("/home/userinfo/", UserInfo.class, callback, new ApiParam("user_id", userId));
    }

    public static void addFollow(String userId, ApiCallback<FollowRelationDto> callback) {
        request("/follow/add/", FollowRelationDto.class, callback, new ApiParam("user_id", userId));
    }

    public static void removeFollow(String userId, ApiCallback<FollowRelationDto> callback) {
        request("/follow/cancel/", FollowRelationDto.class, callback, new ApiParam("user_id", userId));
    }

    /**
     * follow true follows the user, false stops following.
     */
    public static void toggleFollow(String userId, boolean follow, ApiCallback<FollowRelationDto> callback) {
        if (follow) {
            addFollow(userId, callback);
        } else {
            removeFollow(userId, callback);
        }
    }

    public static void getBannerAd(MYBannerData.BannerType type, ApiCallback<AdBannerInfo> callback) {
        // type.name() sends the enum constant's own name, so renaming a BannerType constant
        // changes the value the server receives.
        request("/banner/adBanner/", AdBannerInfo.class, callback, new ApiParam("type", type.name()));
    }
}
