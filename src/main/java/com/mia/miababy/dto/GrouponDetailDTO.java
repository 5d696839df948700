/*
 * Wraps a detail response grouping the main info, a list of button entries, a list of coupons and
 * share info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponButtonInfo;
import com.mia.miababy.model.GrouponDetailShareInfo;
import com.mia.miababy.model.GrouponInfo;
import com.mia.miababy.model.MYCoupon;

import java.util.ArrayList;

public class GrouponDetailDTO extends BaseDTO {

    public class Content {
        public GrouponInfo groupon_info; // 基本信息+
        public ArrayList<GrouponButtonInfo> button_info_list; // 按钮列表+
        public ArrayList<MYCoupon> coupon_list; // 返券列表+
        public GrouponDetailShareInfo share_info; // 分享信息
    }

    public Content content;

}
