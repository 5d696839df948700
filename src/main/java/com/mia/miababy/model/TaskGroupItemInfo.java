/*
 * One task row: id, type codes, titles, icon and status, with separate button texts and urls for
 * the finished state.
 */
package com.mia.miababy.model;

public class TaskGroupItemInfo extends MYData {
    public String task_id;
    public int type; // 1 新手任务, 2 每日任务
    public int special_type;
    public String title;
    public String sub_title;
    public String icon;
    public int status; // 1 已完成
    public String button_txt;
    public String finished_button_txt;
    public String redirect_url;
    public String finished_url;
}
