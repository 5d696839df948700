/*
 * Tip data: day and age strings, is_today flag, standard height and weight, and tip text.
 */
package com.mia.miababy.model;

public class TipsInfo extends MYData {
    public String accurate_day;
    public String age_date;
    public int is_today; // 1 今天
    public String standard_height;
    public String standard_weight;
    public String tips_text;
}
