/*
 * Wraps a response whose content carries a list of banners under banner_info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

public class GroupBannerDto extends BaseDTO {

    public static class Content {
        public ArrayList<MYBannerInfo> banner_info;
    }

    public Content content;
}
