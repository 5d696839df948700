package com.mia.miababy.model;

/**
 * 分享拼团对象
 */
public class GrouponShareInfo extends MYData {

    /**
     * The prices below are floats, while GrouponProductInfo keeps its prices as strings.
     */
    public String groupon_son_id;
    //需要邀请的人数
    public int groupon_min_person;
    //分享到微信的图标URL
    public String item_pic;
    //分享卡片的图片URL
    public String share_bg_img;
    //商品名称：
    public String groupon_name;
    //商品描述
    public String groupon_tips;
    //批发价：
    public float groupon_price;
    //原价：
    public float sale_price;
    //已经成功人数
    public int groupon_success_person;
    //分享CODE
    public String share_url;
    public int groupon_tag;
    public String share_title;// 标题
    public String share_description;// 描述
}
