package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of type 9 (and any unknown type): a related subject that is not a blog, as a
 * CategoryMiYaItemView card. Keeps the DetailAdapter that made it next to the view.
 */
final class RelatedSubjectHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    RelatedSubjectHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
