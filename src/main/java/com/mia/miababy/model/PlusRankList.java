package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * Either list is null when the response leaves its key out.
 */
public class PlusRankList extends MYData {

    public ArrayList<PlusRankListInfo> plus_rank_list; // 秘籍排行榜

    public ArrayList<PlusRankList$PlusDiscoverInfo> discover_list; // 午时已到秘籍
}
