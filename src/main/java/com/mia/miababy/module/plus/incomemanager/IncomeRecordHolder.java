/*
 * Holds one record item view for a RecyclerView together with the SelfSaveAdapter passed in at
 * construction; it adds no binding logic.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class IncomeRecordHolder extends RecyclerView.ViewHolder {

    final SelfSaveAdapter adapter;

    IncomeRecordHolder(SelfSaveAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
