package com.mia.miababy.model;

public class PlusTopListTabList$PlusTopListTabInfo extends MYData {
    public String title; // 秘籍tab标题
    /**
     * Owning tab list, set once in the constructor and final.
     */
    final PlusTopListTabList parentList;

    public PlusTopListTabList$PlusTopListTabInfo(PlusTopListTabList list) {
        super();
        parentList = list;
    }
}
