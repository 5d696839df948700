/*
 * Shows the fragment's search-result notes as CategoryMiYaItemView rows. Like the brand adapter it
 * reads fragment.subjects live, so rows follow whatever NotesSearchCallback has stored there once
 * it calls notifyDataSetChanged.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.search.CategoryMiYaItemView;

final class NotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final /* synthetic */  MYGroupNotesSearchResultFragment fragment;

    NotesAdapter(final MYGroupNotesSearchResultFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.subjects.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        ((CategoryMiYaItemView) viewHolder.itemView).setSubject(this.fragment.subjects.get(index));
        ((CategoryMiYaItemView) viewHolder.itemView).setSubjectAndPosition(CategoryMiYaItemView.SubjectType.note_search, index);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotesViewHolder(this, new CategoryMiYaItemView(this.fragment.getActivity()));
    }
}
