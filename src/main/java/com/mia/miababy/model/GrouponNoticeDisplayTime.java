/*
 * Date-keyed display counter, built through its single two-argument constructor.
 */
package com.mia.miababy.model;

public class GrouponNoticeDisplayTime {
    public String date; // yyyy-MM-dd
    public int time; // 当天已显示次数

    public GrouponNoticeDisplayTime(String date, int time) {
        this.date = date;
        this.time = time;
    }
}
