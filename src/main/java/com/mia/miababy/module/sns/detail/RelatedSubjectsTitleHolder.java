package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of type 8: the MoreSubjectTitleView ("Related posts") above the related subjects. Keeps the
 * DetailAdapter that made it next to the view.
 */
final class RelatedSubjectsTitleHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    RelatedSubjectsTitleHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
