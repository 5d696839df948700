/*
 * Seckill list state with countdown, start time, rule url, product total and entries; isStart is
 * true only when isSeckilling equals 1.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SecondKillListInfo extends MYData {
    public int isSeckilling; // 1 正在秒杀
    public int remainingSecond; // 倒计时，秒
    public long startTime;
    public String secKillRuleUrl;
    public int totalProductCount;
    public ArrayList<SecondKillAssembleInfo> mProductList;

    public boolean isStart() {
        return isSeckilling == 1;
    }
}
