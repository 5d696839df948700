/*
 * Lists the owning CategorySelectorView's categories as TopicCategoryButtons. The button whose
 * position equals the owner's selected position is marked, and each button's taps are routed to
 * the owner.
 */
package com.mia.miababy.module.sns.publish.main;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYGroupNavigationTab;

/**
 * Binds each category to a TopicCategoryButton. Every button reports its selection back to the owning
 * view.
 */
final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final CategorySelectorView owner;

    CategoryAdapter(CategorySelectorView owner) {
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        return owner.categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MYGroupNavigationTab category = owner.categories.get(position);
        TopicCategoryButton button = (TopicCategoryButton) holder.itemView;
        // With nothing chosen the owner returns -1, so no row matches. After the tab bound at
        // position 2 is selected, only row 2 binds as selected.
        boolean selected = position == owner.getSelectedCategoryPosition();
        button.bind(category, position, selected);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TopicCategoryButton categoryButton = new TopicCategoryButton(owner.getContext());
        // The listener is set once per created button rather than on each bind, so it stays in
        // place across recycling.
        categoryButton.setOnCategorySelectListener(owner);
        return new CategoryViewHolder(this, categoryButton);
    }
}
