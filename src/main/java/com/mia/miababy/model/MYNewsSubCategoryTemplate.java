/*
 * News sub-category: title, text, image URL, news count and link.
 */
package com.mia.miababy.model;

public class MYNewsSubCategoryTemplate extends MYData {
    public String news_title;
    public String news_text;
    public String news_image_url;
    public int news_count;
    public String redirect_url;
}
