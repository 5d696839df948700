/*
 * Holds one publish-failed row view for UserSpaceTopicAdapter, together with a reference to the
 * adapter that created it.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TopicPublishFailedViewHolder extends RecyclerView.ViewHolder {

    private final UserSpaceTopicAdapter adapter;

    TopicPublishFailedViewHolder(final UserSpaceTopicAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
