/*
 * Toast data: title, current level, bean count, percent as text and total consumption.
 */
package com.mia.miababy.model;

public class MemberToastInfo extends MYData {
    public String title;
    public int current_level;
    public int send_mibean_count;
    public String exceed_percent;
    public float total_consumption;
}
