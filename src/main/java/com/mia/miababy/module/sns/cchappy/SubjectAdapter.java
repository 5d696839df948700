/*
 * Lists the subjects of ClearHappySubjectListActivity by reading its subjectList live. Every row
 * is a SubjectItemView at full width, so changes to the list need an adapter notify, as
 * SubjectListCallback does.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final ClearHappySubjectListActivity activity;

    SubjectAdapter(ClearHappySubjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return activity.subjectList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SubjectItemView) holder.itemView).bind(activity.subjectList.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubjectItemView itemView = new SubjectItemView(parent.getContext());
        // Full width and content height, set here because the view is created in code.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new SubjectViewHolder(this, itemView);
    }
}
