/*
 * A savings record; unlike PlusIncomeData, its type is a String and income a float.
 */
package com.mia.miababy.model;

public class PlusSaveMoneyData extends MYData {
    public String date;
    public float income;
    public String status_txt;
    public String order_id;
    public String type;
}
