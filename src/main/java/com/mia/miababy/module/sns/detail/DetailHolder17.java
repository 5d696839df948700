package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain view holder that only keeps its owning DetailAdapter next to the view.
 */
final class DetailHolder17 extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    DetailHolder17(DetailAdapter detailAdapter, View itemView) {
        super(itemView);
        this.adapter = detailAdapter;
    }
}
