/*
 * Fills a row of BrandButton views from the fragment's brand list, one button per brand. The count
 * and items are read live from fragment.brands, so the adapter must be notified after that list
 * changes. Every button sends its check changes to the fragment, which acts as the listener.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.NotesBrand;

final class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final /* synthetic */  MYGroupNotesSearchResultFragment fragment;

    BrandAdapter(final MYGroupNotesSearchResultFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.brands.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        BrandButton buttonView = (BrandButton) viewHolder.itemView;
        // The button whose index equals fragment.selectedBrand is bound as checked, so with
        // selectedBrand at -1, as after a fresh search, no button is checked.
        buttonView.bind(this.fragment.brands.get(index).convert(), index, index == this.fragment.selectedBrand);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BrandButton buttonView = new BrandButton(this.fragment.getActivity());
        buttonView.setOnBrandButtonCheckChangeListener(this.fragment);
        return new BrandViewHolder(this, buttonView);
    }
}
