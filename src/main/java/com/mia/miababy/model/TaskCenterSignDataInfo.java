/*
 * Plain data row for one sign-in date segment, with its status and mibean_num.
 */
package com.mia.miababy.model;

public class TaskCenterSignDataInfo {
    /** 日期段 */
    public String date;
    /** 日期段，英文 */
    public String date_en;
    /** 日期段，中文 */
    public String date_ch;
    /** 状态 */
    public int status;
    public String mibean_num;
}
