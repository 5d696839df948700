/*
 * Fields for a mini-program share card: page urls, title, store info, background image and applet
 * id.
 */
package com.mia.miababy.model;

public class GrouponShareMiniProgramInfo extends MYData{
    public String item_pic;
    public String web_page_url;
    public String applet_share_title;
    public String share_url;
    public String store_name;
    public String store_pic;
    public MYImage bg_pic;
    public String applet_id;
}
