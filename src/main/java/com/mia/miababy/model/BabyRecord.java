/*
 * One growth record for a baby on a date: measured weight, height and head circumference as
 * floats, and server-supplied percentile, level, description and standard values, including BMI,
 * as strings.
 */
package com.mia.miababy.model;

public class BabyRecord extends MYData {


    /*日期*/
    public String date;

    /**
     * 宝宝出生到现在的天数，格式都是这样的（217天）
     */
    public String accurate_day;



    /**
     * Measurements are numbers while the matching standard values below are strings, so comparing
     * them needs parsing first.
     */
    public float  weight;
    public float height;
    public float head_circumference;

    public String  weight_percent;
    public String  height_percent;

    public String  weight_level;
    public String  height_level;

    public String  weight_desc;
    public String  height_desc;
    
    public String  born_days;
    
    public String born_days_text;
    
    /**
     * 宝宝身高标准值
     */
    public String  standard_height;
    
    /**
     * 标准头围
     */
    public String  standard_head_circumference;
    
    /**
     * 标准体重
     */
    public String standard_weight;
    
    
    //BMI
    public String bmi;
    
    public String bmi_desc;
    
    public String bmi_level;
    
    public String bmi_percent;
    
    public String standard_bmi;
    
    public String record_pic;
}
