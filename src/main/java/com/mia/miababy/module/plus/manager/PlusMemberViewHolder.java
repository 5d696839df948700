/*
 * Holds one MemberItemView row for FansListAdapter, together with that adapter; binding happens in
 * the adapter.
 */
package com.mia.miababy.module.plus.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PlusMemberViewHolder extends RecyclerView.ViewHolder {

    final FansListAdapter adapter;
    PlusMemberViewHolder(FansListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
