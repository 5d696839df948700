package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 秘籍入口
 */
public class PlusTopListTabList extends MYData {

    /**
     * The JSON key back_pic fills bannerImage; keep the annotation when renaming the field.
     */
    @SerializedName("back_pic")
    public MYImage bannerImage;
    public ArrayList<PlusTopListTabList$PlusTopListTabInfo> tab_list;
}
