/*
 * DTO for a service product page: picture details, share entries, product info, a list of
 * key-value parameter maps and notice tips. getWebShareContent picks, from the share entries, the
 * one used for web sharing.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.MYShareContent;

import java.util.HashMap;
import java.util.List;

public class ServiceProductInfo extends BaseDTO {
    private static final long serialVersionUID = -1820676681640541893L;

    public List<MYImage> item_detail; //图文详情
    @SerializedName("share_info")
    public List<MYShareContent> shareInfo;//分享信息
    public MYServiceProductInfo virtual_item_info;//商品信息
    public List<HashMap<String, String>> virtual_item_params;//商品参数
    public ServiceNoticeInformation policy_tips;//注意事项

    /**
     * Returns the first non-null entry whose platform is weixin, so later weixin entries are
     * ignored; a null or empty list, or a list with no match, gives null.
     */
    public MYShareContent getWebShareContent() {
        if (shareInfo == null || shareInfo.size() == 0) {
            return null;
        }
        for (MYShareContent content : shareInfo) {
            if (content != null && content.platform == MYShareContent.SharePlatform.weixin) {
                return content;
            }
        }
        return null;
    }
}
