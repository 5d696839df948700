/*
 * Holds the ranking list and the discover list. Each discover item keeps a reference to the list
 * object passed to its constructor.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusRankList extends MYData {

    public ArrayList<PlusRankListInfo> plus_rank_list; // 秘籍排行榜

    public ArrayList<PlusDiscoverInfo> discover_list; // 午时已到秘籍

    public static class PlusDiscoverInfo {
        public String id; // 午时已到秘籍id
        public String name; // 午时已到秘籍名字
        final PlusRankList parentList;

        public PlusDiscoverInfo(PlusRankList list) {
            parentList = list;
        }
    }
}
