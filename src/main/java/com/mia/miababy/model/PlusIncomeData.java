/*
 * One income record: date, fan icon and nickname, amount as a double, status text, order id and
 * type.
 */
package com.mia.miababy.model;

public class PlusIncomeData extends MYData {
    public String date;
    public String fans_icon;
    public String fans_nick_name;
    public double income;
    public String status_txt;
    public String order_id;
    public int type;
}
