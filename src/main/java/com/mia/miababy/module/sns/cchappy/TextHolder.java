/*
 * Holds the bold, centred TextView that RankAdapter creates for text rows, view type 0.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 文字.
 */
final class TextHolder extends RecyclerView.ViewHolder {

    final RankAdapter adapter;

    TextHolder(RankAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
