/*
 * Binds the expert tab fragment's recommended users to SNSHomeExpertRecommendItem views, one view
 * per user.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class ExpertRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final SNSHomeExpertTabFragment fragment;

    ExpertRecommendAdapter(SNSHomeExpertTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // A null users list counts as empty, so nothing shows until ExpertUserListCallback fills
        // it.
        return this.fragment.users == null ? 0 : this.fragment.users.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SNSHomeExpertRecommendItem item = (SNSHomeExpertRecommendItem) holder.itemView;
        // The item reads its user straight from the fragment's current list, which
        // ExpertUserListCallback can replace as a whole.
        item.bindUser(this.fragment.users.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SNSHomeExpertRecommendItem item = new SNSHomeExpertRecommendItem(parent.getContext());
        return new ExpertRecommendViewHolder(this, item);
    }
}
