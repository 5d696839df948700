/*
 * Tab title with its normal and selected image URLs.
 */
package com.mia.miababy.model;

public class ClearHappyActiveTabInfo extends MYData {
    public String tab_title;
    public String tab_img;
    public String tab_selected_img;
}
