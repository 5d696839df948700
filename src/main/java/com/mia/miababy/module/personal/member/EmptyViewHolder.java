/*
 * Holder for the coupon list's empty-placeholder row; it keeps its adapter and adds no binding
 * logic.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyViewHolder extends RecyclerView.ViewHolder {
	final MiBeanCouponAdapter adapter;

	EmptyViewHolder(MiBeanCouponAdapter couponAdapter, View view) {
		super(view);
		this.adapter = couponAdapter;
	}
}
