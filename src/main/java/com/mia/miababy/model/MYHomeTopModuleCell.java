/*
 * Holds a flash-sale block: tab timing, promotion id, item list and countdown values.
 * MYHomeSubModule fills it from its "secondkill" key.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYHomeTopModuleCell extends MYData {

    public String end_time;//结束时间

    public int tab_status;// 抢购时间段状态
    public String promotion_id; // 促销id
    public String tab_time; // tab时间
    public String start_time; // 促销开始时间
    public String more_title; // 促销右侧文案

    public ArrayList<SecondListItemInfo> item_list; // 商品

    /**
     * Seconds as sent by the server; countDownTime sits beside it with no mapping annotation.
     */
    public long remaining_second; // 倒计时秒数
    public long countDownTime;
}
