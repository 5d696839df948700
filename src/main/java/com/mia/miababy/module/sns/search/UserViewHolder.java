/*
 * View holder for user rows that keeps a reference to the adapter that created it alongside the
 * item view.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class UserViewHolder extends RecyclerView.ViewHolder {
    final UserRecyclerAdapter adapter;

    UserViewHolder(UserRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
