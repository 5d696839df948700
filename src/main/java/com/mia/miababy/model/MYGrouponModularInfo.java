/*
 * Holds a waterfall module: a marketing title and the list of open sub-groups, each with the
 * organiser, the number of people still missing and an end time.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 拼喜乐 - 瀑布流模块
 */
public class MYGrouponModularInfo extends MYData {

    public String title;//营销文案
    /**
     * The JSON key differs from the field name, so a rename must keep this annotation.
     */
    @SerializedName("user_sub_group_infos")
    public ArrayList<UserSubGroupInfo> userSubGroupInfoList;//团子信息

    public static class UserSubGroupInfo {
        public String groupon_son_id;//团子ID
        public String groupon_success_person;//距离成团差XX人
        public MYUser user_info;
        public long groupon_end_time;//距离结束时间
        public String short_name;


    }
}
