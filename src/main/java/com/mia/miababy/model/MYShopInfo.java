/*
 * Shop profile: id, name, avatar, country and flag, city, mail, promotion title, description, sign
 * images, customer service type, id and URL, and two verification blocks that share the nested
 * VerifyInfo type.
 */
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
    public String shop_desc;
    public String signs_image;
    public int customer_type; // 0 网页客服
    public String customer_id;
    public String service_url;
    public VerifyInfo shop_verify;
    public VerifyInfo secure_verify;

    /**
     * 店铺认证、安全认证
     */
    public static class VerifyInfo extends MYData {
        public String title;
        public String description;
    }
}
