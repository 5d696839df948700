/*
 * Holder for the coupon list's progress item rows; the adapter binds each coupon through its
 * itemView.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProgressViewHolder extends RecyclerView.ViewHolder {
	final MiBeanCouponAdapter adapter;

    ProgressViewHolder(MiBeanCouponAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
