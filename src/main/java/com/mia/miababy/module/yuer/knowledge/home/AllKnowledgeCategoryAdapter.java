/*
 * Feeds the all-knowledge fragment's category list into a RecyclerView, with one
 * KnowledgeCategoryLabelView per category. The count and every bind read the fragment's categories
 * list directly, so the rows follow that shared list, which AllKnowledgeCategoryCallback fills.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import com.mia.miababy.model.KnowledgeCategoryInfo;

final class AllKnowledgeCategoryAdapter extends Adapter<ViewHolder>{
	
	final ParentingHomeAllKnowledgeFragment fragment;
	
	AllKnowledgeCategoryAdapter(ParentingHomeAllKnowledgeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getItemCount() {
		return this.fragment.categories.size();
	}

	@Override
	public final void onBindViewHolder(ViewHolder viewHolder, int position) {
		// The cast holds because onCreateViewHolder builds only KnowledgeCategoryLabelView rows.
		// Those views are reused across positions, and bindCategory clears a view's old labels
		// before adding new ones.
		KnowledgeCategoryLabelView itemView = (KnowledgeCategoryLabelView) viewHolder.itemView;
		KnowledgeCategoryInfo category = this.fragment.categories.get(position);
		itemView.bindCategory(category);
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		KnowledgeCategoryLabelView itemView = new KnowledgeCategoryLabelView(this.fragment.getContext());
		return new AllKnowledgeCategoryViewHolder(this, itemView);
	}
}
