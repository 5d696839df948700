/*
 * News text-and-picture item: title, text, image, mark icon type and link.
 */
package com.mia.miababy.model;

public class MYNewsTextPicTemplate extends MYData {
    public String news_title;
    public String news_text;
    public MYImage news_image;
    public String mark_icon_type; // essence, money
    public String redirect_url;
}
