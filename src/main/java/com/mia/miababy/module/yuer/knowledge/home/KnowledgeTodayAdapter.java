/*
 * Shows the today fragment's subjects list, with one ParentingHomeKnowledgeItem per subject.
 * KnowledgeTodayCallback fills that shared list and calls notifyDataSetChanged on this adapter, so
 * counts and binds read the list's current contents.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import com.mia.miababy.model.MYSubject;

final class KnowledgeTodayAdapter extends RecyclerView.Adapter<ViewHolder>{

	final ParentingHomeTodayKnowledgeFragment fragment;
	KnowledgeTodayAdapter(ParentingHomeTodayKnowledgeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getItemCount() {
		return this.fragment.subjects.size();
	}

	@Override
	public final void onBindViewHolder(ViewHolder viewHolder, int position) {
		ParentingHomeKnowledgeItem itemView = (ParentingHomeKnowledgeItem) viewHolder.itemView;
		MYSubject subject = this.fragment.subjects.get(position);
		itemView.bind(subject);
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ParentingHomeKnowledgeItem itemView = new ParentingHomeKnowledgeItem(this.fragment.getContext());
		return new KnowledgeTodayViewHolder(this, itemView);
	}
}
