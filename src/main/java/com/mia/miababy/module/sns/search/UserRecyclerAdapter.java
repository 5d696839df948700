/*
 * RecyclerView adapter for the fragment's hotUsers list that also acts as the single click handler
 * for every row it creates. Binding stores each row's position in its tag, and a click reads that
 * tag back to log the event and open the matching user's space.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class UserRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    final MYGroupUserFilterFragment fragment;

    UserRecyclerAdapter(MYGroupUserFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.hotUsers.size();
    }

    @Override
    public final long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HotUserItemView) holder.itemView).bind(this.fragment.hotUsers.get(position));
        // Stored so the shared click handler can tell which row was tapped.
        holder.itemView.setTag(position);
    }

    @Override
    public final void onClick(View v) {
        // This is the position from the row's last bind, which is used to index hotUsers.
        int position = (int) v.getTag();
        EventTracker.onEventMYGroupSearchResultClick(position, "user");
        ActivityNavigator.openUserSpace(this.fragment.getContext(), this.fragment.hotUsers.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotUserItemView itemView = new HotUserItemView(fragment.getActivity());
        // One listener instance serves every row this adapter creates.
        itemView.setOnClickListener(this);
        return new UserViewHolder(this, itemView);
    }
}
