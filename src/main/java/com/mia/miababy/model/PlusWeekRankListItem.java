/*
 * A rank row: position number, icon, name, and sale and invite text.
 */
package com.mia.miababy.model;

public class PlusWeekRankListItem extends MYData {
    public int number;
    public String icon;
    public String name;
    public String sale;
    public String invite;
}
