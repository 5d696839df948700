/*
 * Holds one topic row view for UserSpaceTopicAdapter, together with a reference to the adapter
 * that created it.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TopicItemViewHolder extends RecyclerView.ViewHolder {

    private final UserSpaceTopicAdapter adapter;

    TopicItemViewHolder(final UserSpaceTopicAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
