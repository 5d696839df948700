/*
 * Adapts PublishActiveListView's activeList to a RecyclerView with one PublishActiveView per row.
 * Each row reports joins back to the list view, and a row is marked joined when its item is the
 * list view's selectedActive.
 */
package com.mia.miababy.module.sns.publish.main;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYActive;

final class ActiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final PublishActiveListView listView;

    ActiveListAdapter(PublishActiveListView listView) {
        this.listView = listView;
    }

    @Override
    public final int getItemCount() {
        // The count is read live from the owner's list, so the owner must notify this adapter
        // after changing that list.
        return listView.activeList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PublishActiveView activeView = (PublishActiveView) holder.itemView;
        activeView.setActiveJoinedListener(listView);
        activeView.bindActive(listView.activeList.get(position));
        // This is an identity comparison: a row shows as joined only when it holds the very object
        // stored as selectedActive, not an equal copy.
        activeView.setJoined(listView.selectedActive == listView.activeList.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PublishActiveView activeView = new PublishActiveView(listView.getContext());
        return new ActiveViewHolder(this, activeView);
    }
}
