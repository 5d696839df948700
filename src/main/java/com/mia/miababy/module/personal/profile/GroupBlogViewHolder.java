/*
 * Holds one group blog row view for UserSpaceSubjectAdapter, together with a reference to the
 * adapter that created it.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GroupBlogViewHolder extends RecyclerView.ViewHolder {

    private final UserSpaceSubjectAdapter adapter;

    GroupBlogViewHolder(final UserSpaceSubjectAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
