/*
 * Adapter with one SubjectItemView row per entry in the activity's subjects list. It reads the
 * list from the activity on every call, so replacing the field and then notifying is enough to
 * refresh the rows.
 */
package com.mia.miababy.module.sns.accounts;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class SubjectAdapter extends RecyclerView.Adapter {
    final OfficialAccountActivity activity;

    SubjectAdapter(OfficialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows, so the list is empty before the first load.
        return this.activity.subjects == null? 0: this.activity.subjects.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectItemView itemView = (SubjectItemView)holder.itemView;
        itemView.setData(this.activity.subjects.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is built in code without layout params, so RecyclerView gives it the full-width,
        // wrap-height params from AccountLayoutManager.
        SubjectItemView itemView = new SubjectItemView(this.activity);
        return new SubjectViewHolder(this, itemView);
    }
}
