/*
 * Face-to-face group-buy data: item picture and titles, price text, group and sale prices as
 * doubles, a messaging profile image and nickname, and a redirect link.
 */
package com.mia.miababy.model;

public class GrouponFaceToFace extends MYData {
    public String item_pic;
    public String item_title;
    public String sub_title;
    public String price_desp;
    public double groupon_price;
    public double sale_price;
    public String wechat_img;
    public String wechat_nick_name;
    public String redirect_url;
}
