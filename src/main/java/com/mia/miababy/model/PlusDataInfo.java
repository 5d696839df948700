package com.mia.miababy.model;

/**
 * type holds MIFEN (1) or MEMBER_MANAGER (2) to pick which income this describes.
 */
public class PlusDataInfo extends MYData {

    /**
     * 秘粉收益
     */
    public static final int MIFEN = 1;
    /**
     * 管理会员
     */
    public static final int MEMBER_MANAGER = 2;

    /**
     * type （1秘粉收益 2管理会员的收益）
     */
    public int type;

    public float total_income; // 累计收益（已计算的收益

    public int today_add; // 今日预估收益
    public int month_add; //月预估收益
    public int total_add; //累计新增

}
