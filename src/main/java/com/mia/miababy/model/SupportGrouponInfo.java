/*
 * Group-buy support state: title, name, item picture, required and joined counts, supporter icons,
 * remaining seconds and start time.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SupportGrouponInfo extends MYData {
    public String title;
    public String name;
    public String item_pic;
    public int min_count;
    public int joined_count;
    public ArrayList<String> supported_user_icon;
    public long remaining_second;
    public long startTime;
}
