/*
 * Holds the trailing "more" cell of GrouponRecommendAdapter, together with a reference back to
 * that adapter.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MoreViewHolder extends RecyclerView.ViewHolder {

    final GrouponRecommendAdapter adapter;

    MoreViewHolder(GrouponRecommendAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
