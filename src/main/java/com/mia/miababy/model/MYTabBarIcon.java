/*
 * Tab bar entry with a title, two state images and a url; isFloatIcon is true only when is_float
 * is 1.
 */
package com.mia.miababy.model;

public class MYTabBarIcon extends MYData {
    public String title;
    public MYImage imageSelected;
    public MYImage imageUnselected;
    public String url;
    public int is_float; // 1 浮动图标

    public boolean isFloatIcon() {
        return is_float == 1;
    }
}
