package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of type 7: the BoughtProductListView ("Products in this post") of the subject's
 * relate_items. Keeps the DetailAdapter that made it next to the view.
 */
final class BoughtProductListHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    BoughtProductListHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
