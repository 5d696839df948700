/*
 * One seckill session tab on the timeline, mapped from snake_case JSON keys: start and end times,
 * tab text and time, a selected flag and its promotion id.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class SecondKillTimeLineInfo extends MYData {

    /**
     * 开始时间
     */
    @SerializedName("start_time")
    public String startTime;

    /**
     * 结束时间
     */
    @SerializedName("end_time")
    public String endTime;

    /**
     * 当前的秒杀场次的说明，如：15:00准时开始
     */
    @SerializedName("tab_desp")
    public String tabDescription;

    /**
     * 秒杀场次时间如：15:00
     */
    @SerializedName("tab_time")
    public String tabTime;

    /**
     * 是否被选中
     */
    @SerializedName("is_active")
    public int isActive;

    @SerializedName("promotion_id")
    public String promotionId;
}
