/*
 * Shows the red fragment's incomeList in a RecyclerView, each row an ActcuteRedItemView bound to
 * one SubjectRewardInfo. The list is read live, and the API listener calls notifyDataSetChanged
 * after each change.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.SubjectRewardInfo;

final class ActcuteMyRedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final ActcuteMyRedFragment fragment;

    ActcuteMyRedAdapter(ActcuteMyRedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.incomeList.size();
    }
    @Override
    public final int getItemViewType(int position) {
        // Defers to the base class, so every row has the same view type.
        return super.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectRewardInfo info= this.fragment.incomeList.get(position);
        // The cast matches the only row type that onCreateViewHolder builds.
        ActcuteRedItemView view = (ActcuteRedItemView) holder.itemView;
        view.bindReward(info);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActcuteMyRedViewHolder(this,new ActcuteRedItemView(this.fragment.getActivity()));
    }
}
