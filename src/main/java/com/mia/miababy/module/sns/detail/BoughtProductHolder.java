/*
 * A plain view holder that wraps a bought-product item view and keeps a reference to the adapter
 * that created it.
 */
package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BoughtProductHolder extends RecyclerView.ViewHolder {

    final BoughtProductAdapter adapter;

    BoughtProductHolder(BoughtProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
