/*
 * Plain holder for a SubjectItemView row; it keeps a reference to its adapter but adds no
 * behavior.
 */
package com.mia.miababy.module.sns.accounts;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SubjectViewHolder extends RecyclerView.ViewHolder {
    final SubjectAdapter adapter;

    SubjectViewHolder(SubjectAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
