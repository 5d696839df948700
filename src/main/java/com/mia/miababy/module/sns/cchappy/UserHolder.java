/*
 * Holds the ClearHappyRankingItemView that RankAdapter creates for user rows, view type 1.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 用户.
 */
final class UserHolder extends RecyclerView.ViewHolder {

    final RankAdapter adapter;

    UserHolder(RankAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
