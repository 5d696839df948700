/*
 * One exchangeable product: id, title, picture, sale and market prices, mibean_txt, an integer
 * status and two mark lists.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MibeanExchangeGoods extends MYData {
    public String item_id;
    public String title;
    public MYImage pic;
    public double sale_price;
    public double market_price;
    public String mibean_txt;
    public int status; // 0 可兑换, 2 已兑完
    public ArrayList<MYProductMark> item_sign;
    public ArrayList<MYProductMark> item_activity_sign;
}
