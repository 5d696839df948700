/*
 * Binds rank rows from the fragment's rankList, reading the list on each call so the count and
 * items follow the list after notifyDataSetChanged. Each row is a new RankItemView wrapped in a
 * RankViewHolder, and there is one view type.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.ActCuteIncomeInfo;

final class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final ActcuteRankFragment fragment;

    RankAdapter(ActcuteRankFragment fragment) {
        this.fragment  = fragment;
    }

    @Override
    public final int getItemCount() {
        return fragment.rankList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a RankItemView.
        RankItemView itemView = (RankItemView) holder.itemView;
        itemView.bind(fragment.rankList.get(position), position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(this, new RankItemView(fragment.getContext()));
    }
}
