/*
 * News item: user, text, referred text and image, and redirect link.
 */
package com.mia.miababy.model;

public class MYNewsMiaGroupTemplate extends MYData {
    public MYUser user_info;
    public String news_text;
    public String news_refer_text;
    public MYImage news_refer_image;
    public String redirect_url;
}
