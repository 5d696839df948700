/*
 * Holds the parenting home banner response: user nickname, avatar and status, plus a list of text
 * banners.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TextBannerInfo;

import java.util.ArrayList;

public class ParentingIndexBannerDto extends BaseDTO {
    public ParentingIndexBannerDto.AgeIndexBannerInfo content;

    public class AgeIndexBannerInfo {
        public String nickname;
        public String avatar;
        public int user_status;
        public ArrayList<TextBannerInfo> index_banner;

        /**
         * True when the banner list is null or has no entries.
         */
        public boolean bannerIsEmpty() {
            return index_banner == null || index_banner.isEmpty();
        }
    }
}
