package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the row view plus a reference to the DetailAdapter that created it.
 */
final class DetailHolder2 extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    DetailHolder2(DetailAdapter detailAdapter, View itemView) {
        super(itemView);
        this.adapter = detailAdapter;
    }
}
