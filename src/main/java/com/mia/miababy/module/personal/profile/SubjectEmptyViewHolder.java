/*
 * Holds the empty-state row view for UserSpaceSubjectAdapter, together with a reference to the
 * adapter that created it.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SubjectEmptyViewHolder extends RecyclerView.ViewHolder {

    private final UserSpaceSubjectAdapter adapter;

    SubjectEmptyViewHolder(final UserSpaceSubjectAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
