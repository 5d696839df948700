/*
 * Holds the empty-state container built by the adapter and keeps a reference to that adapter; it
 * binds no data.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class WithdrawCashEmptyViewHolder extends RecyclerView.ViewHolder {
	final WithdrawCashAdapter adapter;

	WithdrawCashEmptyViewHolder(WithdrawCashAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
