package com.mia.miababy.model;

public class PlusRankList$PlusDiscoverInfo {
    public String id; // 午时已到秘籍id
    public String name; // 午时已到秘籍名字
    /**
     * Back-reference to the owning list, fixed at construction and never reassigned.
     */
    final PlusRankList parentList;

    public PlusRankList$PlusDiscoverInfo(PlusRankList list) {
        parentList = list;
    }
}
