/*
 * Holder for the empty-state row that the product adapter creates; it stores the adapter, but no
 * data is bound to it.
 */
package com.mia.miababy.module.groupon.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyViewHolder extends RecyclerView.ViewHolder {

    final ProductListAdapter adapter;

    EmptyViewHolder(final ProductListAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
