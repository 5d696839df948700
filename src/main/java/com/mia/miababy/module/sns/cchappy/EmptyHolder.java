/*
 * Holds the placeholder row view that RankAdapter creates for view type 2, with a reference back
 * to that adapter.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 空占位图.
 */
final class EmptyHolder extends RecyclerView.ViewHolder {

    final RankAdapter adapter;

    EmptyHolder(RankAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
