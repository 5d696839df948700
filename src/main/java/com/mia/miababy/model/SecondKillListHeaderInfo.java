/*
 * Header of a seckill list: rule link, remaining seconds, end time and live flag.
 */
package com.mia.miababy.model;

public class SecondKillListHeaderInfo extends MYData{

    public String ruleUrl;
    public int remainingSecond; //倒计时，单位S
    public long endCountDownTime;
    public int isSeckilling; // 这一场是不是正在秒杀
}
