package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the row view plus a reference to the DetailAdapter that created it.
 */
final class DetailHolder16 extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    DetailHolder16(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
