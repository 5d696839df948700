/*
 * Backs a RecyclerView of expert cards. Each holder wraps a new ExpertItemView, and binding passes
 * the user at that position to bindUser. There is one view type, and the list is held by
 * reference, so changes made by callers appear only after the adapter is notified.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public final class ExpertListAdapter extends RecyclerView.Adapter {

    public ArrayList<MYUser> userList;
    private Context context;

    public ExpertListAdapter(Context context, ArrayList<MYUser> userList) {
        this.context = context;
        this.userList = userList;
    }

    @Override
    public final int getItemCount() {
        return this.userList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpertItemView itemView = (ExpertItemView) holder.itemView;
        itemView.bindUser(this.userList.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored since every row is an expert card.
        return new ExpertViewHolder(new ExpertItemView(this.context));
    }
}
