/*
 * Holds mibean and its expiry note as strings, plus the next level threshold.
 */
package com.mia.miababy.model;

public class MemberInfo extends MYData {
    public String mibean;
    public String mibean_expire_desp;
    public int next_level_min; // 下一等级所需积分
}
