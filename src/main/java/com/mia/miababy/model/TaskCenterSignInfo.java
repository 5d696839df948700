/*
 * Sign-in summary data; Gson fills sign_datas from the JSON key sign_data, and the other fields
 * map by name.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaskCenterSignInfo extends MYData {
    /** 已签到天数 */
    public int sign_total;
    public int week_prize;
    public String mibean_num;
    /** 签到数据 */
    @SerializedName("sign_data")
    public ArrayList<TaskCenterSignDataInfo> sign_datas;
}
