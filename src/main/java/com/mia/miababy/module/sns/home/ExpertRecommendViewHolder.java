/*
 * Holds a recommended expert item view for ExpertRecommendAdapter and keeps a reference back to
 * that adapter.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ExpertRecommendViewHolder extends RecyclerView.ViewHolder {

    final ExpertRecommendAdapter adapter;

    ExpertRecommendViewHolder(ExpertRecommendAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
