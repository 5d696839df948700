/*
 * Wraps the placeholder frame for the empty-state row and keeps the adapter that created it.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class IncomeEmptyHolder extends RecyclerView.ViewHolder {

	final IncomeAdapter adapter;

	IncomeEmptyHolder(IncomeAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
