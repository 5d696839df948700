/*
 * Wraps an IncomeItemView row in the income list and keeps the adapter that created it.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class IncomeItemHolder extends RecyclerView.ViewHolder {

	final IncomeAdapter adapter;

	IncomeItemHolder(IncomeAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
