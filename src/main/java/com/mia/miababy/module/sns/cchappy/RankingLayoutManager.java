/*
 * Vertical LinearLayoutManager for the ranking list whose default child params fill the list's
 * width and wrap their height.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class RankingLayoutManager extends LinearLayoutManager {
    final ClearHappyRankingFragment fragment;

    RankingLayoutManager(ClearHappyRankingFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Applied when a child view has no RecyclerView params of its own.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
