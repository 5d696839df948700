/*
 * Feeds the fragment's subjectList to a RecyclerView, reading the list live on every count and
 * bind, so any change to that list needs a matching notify call; each row is a
 * CategoryMiYaItemView held by an ActcuteSubjectViewHolder.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.module.search.CategoryMiYaItemView;

final class ActcuteSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final ActcuteSubjectFragment fragment;

    ActcuteSubjectAdapter(ActcuteSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.subjectList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only CategoryMiYaItemView rows.
        CategoryMiYaItemView view=(CategoryMiYaItemView) holder.itemView;
        view.setSubject(this.fragment.subjectList.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActcuteSubjectViewHolder(this,new CategoryMiYaItemView(this.fragment.getContext()));
    }
}
