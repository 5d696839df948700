/*
 * Displays the fragment's trialItems by reading the list live, so calling notifyDataSetChanged
 * after the callback changes the list is enough to update the view.
 */
package com.mia.miababy.module.trial.mytrial;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.module.trial.mytrial.item.MyTrialItemView;

/**
 * 我的申请 列表适配器
 */
final class TrialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final MyTrialListFragment fragment;
    TrialListAdapter(MyTrialListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return fragment.trialItems.size();
    }

    /**
     * This cast holds because onCreateViewHolder always creates a MyTrialItemView and the adapter
     * has a single view type.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyTrialItemView) holder.itemView).bind(fragment.trialItems.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Builds the item view from the fragment's activity. The view-type argument is ignored.
        return new TrialViewHolder(this, new MyTrialItemView(fragment.getActivity()));
    }
}
