/*
 * Fetches a channel's banner and its module template. Both send the channel id as the single id
 * parameter through requestWithHost and hand the reply to the caller's callback.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.ChannelBannerDTO;
import com.mia.miababy.dto.HomeModules;

/**
 * 频道模块
 */

public final class ChannelApi extends BaseApi {
    public static void getChannelBanner(String channelId, ApiCallback<ChannelBannerDTO> apiCallback) {
        requestWithHost("/channel/banner/", ChannelBannerDTO.class, apiCallback,
                new ApiParam("id", channelId));
    }

    public static void getChannelTemplate(String channelId, ApiCallback<HomeModules> apiCallback) {
        requestWithHost("/channel/template/", HomeModules.class, apiCallback,
                new ApiParam("id", channelId));
    }
}
