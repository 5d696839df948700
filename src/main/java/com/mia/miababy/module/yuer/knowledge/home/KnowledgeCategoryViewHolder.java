/*
 * Links a category tab row to its adapter; the row view is the ParentingHomeKnowledgeCategoryItem
 * made in KnowledgeCategoryAdapter.onCreateViewHolder.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class KnowledgeCategoryViewHolder extends RecyclerView.ViewHolder {

	final KnowledgeCategoryAdapter adapter;
	
	KnowledgeCategoryViewHolder(KnowledgeCategoryAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
