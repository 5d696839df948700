/*
 * One lottery code with where and when it came from.
 */
package com.mia.miababy.model;

public class MYFreeBuyLottery extends MYData {
    public String code;
    public String from;
    public String time;
}
