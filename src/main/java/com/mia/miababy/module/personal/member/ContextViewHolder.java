/*
 * Holds one cell of the horizontal goods strip for MemberMibeanContextAdapter, and keeps a
 * reference to that adapter next to the item view.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ContextViewHolder extends RecyclerView.ViewHolder {
    final MemberMibeanContextAdapter adapter;

    ContextViewHolder(MemberMibeanContextAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
