/*
 * Row data for the ranking list; RankAdapter shows type 1 as a text row coloured by colorKey and
 * type 2 as a placeholder showing text.
 */
package com.mia.miababy.module.sns.cchappy;

import com.mia.miababy.model.MYData;

/**
 * 列表项.
 */
final class RankEntry extends MYData {
    public String text;
    public String colorKey;

    int type;

    final ClearHappyRankingFragment fragment;

    public RankEntry(ClearHappyRankingFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }
}
