/*
 * Holds one brand button row for the label adapter and keeps a reference to that adapter, with no
 * other state.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MYGroupParentingLabelViewHolder extends RecyclerView.ViewHolder {
    final MYGroupParentingLabelAdapter adapter;
    MYGroupParentingLabelViewHolder(MYGroupParentingLabelAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
