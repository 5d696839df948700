package com.mia.miababy.module.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SearchViewHolder extends RecyclerView.ViewHolder {
    /**
     * Plain holder that wraps the item view and adds no fields.
     */
    public SearchViewHolder(View view) {
        super(view);
    }
}
