/*
 * Holds a banner image and a list of tabs. Each tab is a title plus a reference to the containing
 * list passed to its constructor.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 秘籍入口
 */
public class PlusTopListTabList extends MYData {

    @SerializedName("back_pic")
    public MYImage bannerImage;
    public ArrayList<PlusTopListTabInfo> tab_list;

    public static class PlusTopListTabInfo extends MYData {
        public String title; // 秘籍tab标题
        final PlusTopListTabList parentList;

        public PlusTopListTabInfo(PlusTopListTabList list) {
            super();
            parentList = list;
        }
    }
}
