/*
 * Binds the classification list held by its owning view into a RecyclerView, with one item view
 * for each entry. The list is read directly on every count and bind, so the owner must call a
 * notify method after changing it.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class KidClothesClassificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final KidClothesClassificationView fragment;

    KidClothesClassificationAdapter(KidClothesClassificationView fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return this.fragment.classifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KidClothesClassificationItemView itemView = (KidClothesClassificationItemView) holder.itemView;
        itemView.setData(this.fragment.classifications.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item view type.
        return new ClassificationViewHolder(this, new KidClothesClassificationItemView(this.fragment.getContext()));
    }
}
