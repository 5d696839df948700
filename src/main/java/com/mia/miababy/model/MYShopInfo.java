package com.mia.miababy.model;

public class MYShopInfo extends MYData {
    public String shop_id;
    public String shop_name;
    public String shop_avatar;
    public String country;
    public String country_flag;
    public String city;
    public String direct_mail;
    public String promotion_title;
}
