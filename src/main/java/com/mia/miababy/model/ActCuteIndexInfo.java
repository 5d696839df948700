/*
 * Gathers what an index page needs in one object; its rank_list entries are ActCuteIncomeInfo
 * records.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ActCuteIndexInfo extends MYData {
    public MYImage cover_image; // 顶部封面图
    public MYImage prize_image; // 底部奖品图
    public float income_total; // 红包总额（元）
    public String rule_html; // 规则页地址
    public ArrayList<ActCuteIncomeInfo> rank_list; // 收益排行榜第一页
}
