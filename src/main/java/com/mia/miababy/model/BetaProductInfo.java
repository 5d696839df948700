/*
 * Product trial listing: name, picture and price text, sold ratio and stock, trial status, report
 * count and recommend ratio text, plus lists of trial users and trial reports.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class BetaProductInfo extends MYData {
    public String name;
    public String pic;
    public String short_info;
    public String pick_price;
    public float sale_percent; // 已售比例，0~1
    public int stock_quantity;
    public String status; // 测评状态
    public String report_counts;
    public String recommend_proportion;
    public ArrayList<MYUser> beta_user; // 测评官
    public ArrayList<MYSubject> report_list; // 测评报告
}
