package com.mia.miababy.module.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain holder with no binding of its own.
 */
public final class SearchViewHolder2 extends RecyclerView.ViewHolder {
    public SearchViewHolder2(View itemView) {
        super(itemView);
    }
}
