/*
 * Shows headerView.tags as tag views, reading the list and the selection from the header on each
 * call rather than keeping copies.
 */
package com.mia.miababy.module.sns.reputation;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mia.miababy.model.MYTagInfo;

/**
 * The header's row of tags; the one whose id is the header's selectedTagId shows selected, and a
 * tap goes to the header.
 */
final class ReputationTagAdapter extends RecyclerView.Adapter<ReputationViewHolder> {
    final ReputationHeaderView headerView;

    ReputationTagAdapter(ReputationHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final int getItemCount() {
        return headerView.tags.size();
    }

    @Override
    public final ReputationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReputationTagView tagView = new ReputationTagView(parent.getContext());
        // Each tag view reports taps straight to the header, which owns the selection.
        tagView.setTagClickListener(headerView);
        return new ReputationViewHolder(this, tagView);
    }

    @Override
    public final void onBindViewHolder(ReputationViewHolder holder, int position) {
        // TextUtils.equals handles nulls, so a null selectedTagId marks only a tag whose id is
        // also null.
        MYTagInfo tag = headerView.tags.get(position);
        ((ReputationTagView) holder.itemView).bind(tag, TextUtils.equals(tag.tag_id, headerView.selectedTagId));
    }
}
