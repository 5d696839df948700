package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain view holder that only keeps its owning DetailAdapter next to the view.
 */
final class DetailHolder1 extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    DetailHolder1(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
