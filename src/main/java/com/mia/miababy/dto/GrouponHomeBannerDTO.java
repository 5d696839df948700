/*
 * Wraps a home response with two lists: banners and operation column entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponOperationColumn;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

public class GrouponHomeBannerDTO extends BaseDTO {

    public class Content {
        public ArrayList<MYBannerInfo> groupon_banner_list;
        public ArrayList<GrouponOperationColumn> groupon_operate_list;
    }

    public Content content;

}
