/*
 * Lists the category tabs held by ParentingHomeKnowledgeCategoryView and tracks which one is
 * selected. Each bound item gets this adapter as its click listener, so a tap comes back through
 * onCategorySelected. That method stores the choice, rebinds every row to move the highlight, and
 * passes the chosen category's children to the view's changedListener when one is set.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import com.mia.miababy.model.KnowledgeCategoryInfo;

final class KnowledgeCategoryAdapter extends RecyclerView.Adapter<ViewHolder> implements OnCategoryTabSelectedListener {

	KnowledgeCategoryInfo selectedCategory;
	final ParentingHomeKnowledgeCategoryView view;
	
	KnowledgeCategoryAdapter(ParentingHomeKnowledgeCategoryView view) {
		this.view = view;
	}

	@Override
	public final void onCategorySelected(KnowledgeCategoryInfo category) {
		// Until a tab is chosen this stays null, and no row is bound as selected.
		this.selectedCategory = category;
		this.notifyDataSetChanged();
        if (view.changedListener != null)
        	view.changedListener.onCategoriesLoaded(category.child_categorys);
	}

	@Override
	public final int getItemCount() {
		return this.view.categories.size();
	}

	@Override
	public final void onBindViewHolder(ViewHolder viewHolder, int position) {
		ParentingHomeKnowledgeCategoryItem itemView = (ParentingHomeKnowledgeCategoryItem) viewHolder.itemView;
		itemView.setOnCategoryTabClickListener(this);
		KnowledgeCategoryInfo category = this.view.categories.get(position);
		// Equality with the stored selection decides the highlight, so the rebind after
		// notifyDataSetChanged unmarks the old tab and marks the new one.
		itemView.bind(category, category.equals(this.selectedCategory));
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		ParentingHomeKnowledgeCategoryItem itemView = new ParentingHomeKnowledgeCategoryItem(view.getContext());
		return new KnowledgeCategoryViewHolder(this, itemView);
	}
}
