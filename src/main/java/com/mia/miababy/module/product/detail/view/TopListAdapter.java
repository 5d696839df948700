/*
 * Binds the owner's ranking entries to TopListView rows, reading items and data directly from
 * ProductDetailTopListView.
 */
package com.mia.miababy.module.product.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYProductTopListInfo;

final class TopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final ProductDetailTopListView owner;

    TopListAdapter(ProductDetailTopListView owner) {
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return owner.items == null ? 0 : owner.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopListView view = (TopListView)holder.itemView;
        view.setTheme(owner.data.isRankOnly);
        MYProductTopListInfo info = owner.items.get(position);
        view.setData(info);
        // Edge flags let a row adjust its layout at the ends. With 4 items, position 0 passes
        // true, false and position 3 passes false, true; a single item gets true for both.
        view.updateLayout(position == 0, position == getItemCount() - 1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopListViewHolder(this, new TopListView(owner.getContext()));
    }
}
