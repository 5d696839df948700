/*
 * Pairs a user with an income amount, as one entry of ActCuteIndexInfo's ranking list.
 */
package com.mia.miababy.model;

public class ActCuteIncomeInfo extends MYData {
    public MYUser user_info;
    public float income; // 收益金额（元）
}
