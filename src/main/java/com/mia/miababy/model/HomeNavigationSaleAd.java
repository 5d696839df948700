/*
 * Navigation sale ad: type, title, subtitle, icon, link, background and text colors.
 */
package com.mia.miababy.model;

public class HomeNavigationSaleAd extends MYData {
    public int type;
    public String title;
    public String subtitle;
    public String icon_url;
    public String link_url;
    public String bg_color;
    public String word_color;
}
