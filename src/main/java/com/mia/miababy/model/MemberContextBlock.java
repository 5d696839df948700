/*
 * One product block in a member template: title, picture, link, id, sale and market prices,
 * mibean_txt and two mark lists.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MemberContextBlock extends MYData {
    public String title;
    public MYImage pic;
    public String target_url;
    public String item_id;
    public double sale_price;
    public double market_price;
    public String mibean_txt;
    public ArrayList<MYProductMark> item_sign;
    public ArrayList<MYProductMark> item_activity_sign;
}
