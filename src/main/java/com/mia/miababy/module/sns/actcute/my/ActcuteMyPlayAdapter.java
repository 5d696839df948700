/*
 * Shows the play fragment's subjects list in a RecyclerView, one CategoryMiYaItemView per entry.
 * It reads the list live, so the notify calls made by ActcuteMyPlayApiListener must match each
 * change to that list.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.search.CategoryMiYaItemView;

final class ActcuteMyPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final ActcuteMyPlayFragment fragment;

    ActcuteMyPlayAdapter(ActcuteMyPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.subjects.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MYSubject subject=this.fragment.subjects.get(position);
        CategoryMiYaItemView view=(CategoryMiYaItemView) holder.itemView;
        view.setSubject(subject);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the fragment's activity as context; getActivity() is null once the fragment is
        // detached.
        return new ActcuteMyPlayViewHolder(this,new CategoryMiYaItemView(this.fragment.getActivity()));
    }

}
