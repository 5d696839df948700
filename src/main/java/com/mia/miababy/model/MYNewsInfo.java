/*
 * Holds a news feed entry. template_type names the template used; only the matching field among
 * the five template objects is expected to be set.
 */
package com.mia.miababy.model;

/**
 * 资讯
 */

public class MYNewsInfo extends MYData {
    //资讯模板类型
    public static final String NEWS_TYPE_CATEGORY = "news_sub_category_template";//资讯分类
    public static final String NEWS_TYPE_BANNER = "news_banner_template";//资讯占位图
    public static final String NEWS_TYPE_TEXT_PIC = "news_text_pic_template";//资讯文章展示
    public static final String NEWS_TYPE_PIC = "news_pic_template";//资讯图片
    public static final String NEWS_TYPE_GROUP= "news_miagroup_template";//资讯与圈子的拼组合

    /**
     * Its values are the NEWS_TYPE_ constants, each spelled the same as the template field it
     * selects.
     */
    public String template_type;//模板类型
    public String create_time;//创建时间

    //模板
    public MYNewsSubCategoryTemplate news_sub_category_template;//资讯分类模板
    public MYNewsBannerTemplate news_banner_template;//资讯占位图模板
    public MYNewsTextPicTemplate news_text_pic_template;//资讯文章模板
    public MYNewsPicTemplate news_pic_template;//资讯图片模板
    public MYNewsMiaGroupTemplate news_miagroup_template;//资讯圈子拼模板

}
