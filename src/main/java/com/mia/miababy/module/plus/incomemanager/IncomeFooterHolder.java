/*
 * Holds a footer item view for a RecyclerView together with the SelfSaveAdapter passed in at
 * construction; it adds no binding logic.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class IncomeFooterHolder extends RecyclerView.ViewHolder {

    final SelfSaveAdapter adapter;

    IncomeFooterHolder(SelfSaveAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
