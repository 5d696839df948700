/*
 * Order logistics: order code, sheet code, number and image, and express change info.
 */
package com.mia.miababy.model;

public class MYOrderLogisticsInfo extends MYData {
    public String OrderCode;
    public String sheet_code;
    public String sheet_num;
    public String sheet_img;
    public MYExpress_item express_change_info;
}
