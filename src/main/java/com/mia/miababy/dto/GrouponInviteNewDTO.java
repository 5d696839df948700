/*
 * Holds invite-page data: a banner, an int speed, share entries and notices. It turns the share
 * entries into a platform array for sharing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponNoticeInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYShareContent;

import java.util.ArrayList;
import java.util.List;

public class GrouponInviteNewDTO extends BaseDTO {

    public class GrouponInviteNewInfo {
        public MYBannerInfo banner_url;
        public int speed;
        public ArrayList<MYShareContent> share_info;
        public ArrayList<GrouponNoticeInfo> notice_list;
    }

    public GrouponInviteNewInfo content;

    public MYShareContent.SharePlatform[] getSharePlatforms() {
        List<MYShareContent.SharePlatform> list = new ArrayList<MYShareContent.SharePlatform>();
        // When the share list is null or empty, falls back to two platforms: weixin, then friends.
        if (this.content.share_info == null || this.content.share_info.size() == 0) {
            list.add(MYShareContent.SharePlatform.weixin);
            list.add(MYShareContent.SharePlatform.friends);
        }
        else {
            for (MYShareContent content: this.content.share_info) {
                // Adds one platform per share entry, in list order; duplicate platforms are kept.
                list.add(content.platform);
            }
        }
        // Passing a zero-length array lets toArray allocate a result of the right size.
        return list.toArray(new MYShareContent.SharePlatform[0]);
    }
}
