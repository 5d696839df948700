package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Wraps one CategoryMiYaItemView; the adapter reference is stored but not read here.
 */
final class NotesViewHolder extends RecyclerView.ViewHolder {
    final /* synthetic */  NotesAdapter adapter;

    NotesViewHolder(final NotesAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
    }
}
