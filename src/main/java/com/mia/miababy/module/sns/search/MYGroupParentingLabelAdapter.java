/*
 * Shows the fragment's labels as a list of brand buttons, one per label. The button whose position
 * equals the fragment's selectedPosition is shown as checked. Every button reports check changes
 * to the fragment itself, so selection is handled there.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class MYGroupParentingLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final MYGroupParentingResultFragment fragment;

    MYGroupParentingLabelAdapter(MYGroupParentingResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.labels.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandButton brandButton = (BrandButton)holder.itemView;
        // The checked state is worked out again on each bind, so after selectedPosition changes
        // the buttons update only once the adapter is notified.
        brandButton.bind(this.fragment.labels.get(position).convert(), position, position == this.fragment.selectedPosition);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BrandButton brandButton = new BrandButton(this.fragment.getActivity());
        brandButton.setOnBrandButtonCheckChangeListener(this.fragment);
        return new MYGroupParentingLabelViewHolder(this, brandButton);
    }
}
