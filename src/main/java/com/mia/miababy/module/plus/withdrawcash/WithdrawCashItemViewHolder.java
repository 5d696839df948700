/*
 * Wraps a WithdrawCashItemView row and keeps a reference to its adapter; the adapter binds through
 * the view itself.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class WithdrawCashItemViewHolder extends RecyclerView.ViewHolder {

	final WithdrawCashAdapter adapter;

	WithdrawCashItemViewHolder(WithdrawCashAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
