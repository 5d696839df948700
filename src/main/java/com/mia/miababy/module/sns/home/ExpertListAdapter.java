/*
 * Binds the expert list fragment's experts to SNSHomeExpertItem rows, one row per expert, reading
 * the fragment's list and type at bind time.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class ExpertListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    final SNSHomeExpertListFragment fragment;

    ExpertListAdapter(SNSHomeExpertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return this.fragment.experts == null ? 0 : this.fragment.experts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SNSHomeExpertItem item = (SNSHomeExpertItem) holder.itemView;
        // The item's type is set on every bind, ahead of bindInfo.
        item.setType(this.fragment.type);
        item.bindInfo(this.fragment.experts.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SNSHomeExpertItem item = new SNSHomeExpertItem(parent.getContext());
        return new ExpertListViewHolder(this, item);
    }
}
