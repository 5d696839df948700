/*
 * One issue day: date, date label, today flag and subject count.
 */
package com.mia.miababy.model;

public class ClearHappyPerDaySubject extends MYData {
    public String issue_date;
    public String issue_date_desc;
    public int is_today; // 1 今天
    public int subject_nums;
}
