/*
 * News banner: title, text, image and redirect link.
 */
package com.mia.miababy.model;

public class MYNewsBannerTemplate extends MYData {
    public String news_title;
    public String news_text;
    public MYImage news_image;
    public String redirect_url;
}
