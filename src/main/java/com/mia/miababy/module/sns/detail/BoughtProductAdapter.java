/*
 * Feeds BoughtProductListView's horizontal list by reading its records list directly, so counts
 * and binds always follow that list. Each row is a new BoughtProductItemView wrapped in a
 * BoughtProductHolder.
 */
package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYUserBoughtRecord;

final class BoughtProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final BoughtProductListView list;

    BoughtProductAdapter(BoughtProductListView list) {
        this.list = list;
    }

    @Override
    public final int getItemCount() {
        return list.records.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, because every row uses the same item view.
        return new BoughtProductHolder(this, new BoughtProductItemView(list.getContext()));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BoughtProductItemView itemView = (BoughtProductItemView) viewHolder.itemView;
        // The cast holds because onCreateViewHolder only ever builds BoughtProductItemView rows.
        itemView.bindRecord(list.records.get(position));
    }

}
