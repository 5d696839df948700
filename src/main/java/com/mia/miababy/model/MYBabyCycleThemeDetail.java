/*
 * Theme detail: content title, cover picture, target link and integer source.
 */
package com.mia.miababy.model;

public class MYBabyCycleThemeDetail extends MYData {
    public String content_title;
    public MYImage cover_pic;
    public String target_url;
    public int source;
}
