/*
 * Links a row of the all-knowledge grid to its adapter; the row view is the
 * KnowledgeCategoryLabelView built in onCreateViewHolder.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AllKnowledgeCategoryViewHolder extends RecyclerView.ViewHolder{

	final AllKnowledgeCategoryAdapter adapter;
	
	AllKnowledgeCategoryViewHolder(AllKnowledgeCategoryAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
