/*
 * DTO for sharing a red packet, in which content holds the item list, a share id and one share
 * entry per platform. getShareContent looks up an entry by platform, and generatorData fills
 * content locally with fixed sample values instead of parsed ones.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.ShareItemInfo;

import java.util.ArrayList;

public class ShareRedPacketDto extends BaseDTO {
    public Content content;

    /**
     * Replaces any existing content with a new one. Its item list is created empty, and its share
     * list gets two weixin entries with fixed titles and text, while shareId stays null.
     */
    public void generatorData() {
        this.content = new Content();

        this.content.shareItemList = new ArrayList<ShareItemInfo>();
        this.content.shareInfo = new ArrayList<MYShareContent>();

        for (int i = 0; i < 4; i++) {
            ShareItemInfo shareItemInfo = new ShareItemInfo();
            shareItemInfo.itemId = String.valueOf(i);
            shareItemInfo.itemName = "商品" + i;
            shareItemInfo.payPrice = String.valueOf(i);
            shareItemInfo.salePrice = String.valueOf(i);
        }
        {
            MYShareContent shareContent = new MYShareContent();
            shareContent.platform = MYShareContent.SharePlatform.weixin;
            shareContent.title = "分享到微信好友";
            shareContent.share_mia_url = "";
            shareContent.content = "分享到微信好友内容";
            this.content.shareInfo.add(shareContent);
        }

        {
            // This entry is tagged weixin like the one above, so getShareContent(weixin) on
            // generated data returns the first entry, the one titled for friends, and this entry
            // is never reached by that lookup.
            MYShareContent shareContent = new MYShareContent();
            shareContent.platform = MYShareContent.SharePlatform.weixin;
            shareContent.title = "分享到微信朋友圈";
            shareContent.share_mia_url = "";
            shareContent.content = "分享到微信朋友圈内容";
            this.content.shareInfo.add(shareContent);
        }
    }

    /**
     * Returns the first entry whose platform equals type, and enum constants compare correctly
     * with ==. It returns null when content, its share list or a matching entry is missing,
     * including when the list is empty.
     */
    public MYShareContent getShareContent(MYShareContent.SharePlatform type) {
        if (this.content != null && this.content.shareInfo != null && !this.content.shareInfo.isEmpty()) {
            for (MYShareContent content : this.content.shareInfo) {
                if (type == content.platform) {
                    return content;
                }
            }
            return null;
        }
        return null;
    }

    public class Content {
        @SerializedName("share_item_list")
        public ArrayList<ShareItemInfo> shareItemList;
        @SerializedName("share_id")
        public String shareId;
        @SerializedName("share_info_list")
        public ArrayList<MYShareContent> shareInfo;
    }
}
