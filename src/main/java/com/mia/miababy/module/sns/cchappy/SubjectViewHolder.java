/*
 * Holder for one subject row of SubjectAdapter, keeping a reference to that adapter.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SubjectViewHolder extends RecyclerView.ViewHolder {
    final SubjectAdapter adapter;

    SubjectViewHolder(SubjectAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
