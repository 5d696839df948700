package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the row view plus a reference to the DetailAdapter that created it.
 */
final class DetailHolder4 extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    DetailHolder4(DetailAdapter detailAdapter, View view) {
        super(view);
        this.adapter = detailAdapter;
    }
}
