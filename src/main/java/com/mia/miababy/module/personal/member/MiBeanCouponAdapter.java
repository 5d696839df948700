/*
 * Adapter for a coupon fragment's list. It reads the fragment's shared items list directly, so
 * additions made by the callback appear after notifyDataSetChanged. Coupon entries become progress
 * item views bound per position; any other entry becomes a full-height empty-message row.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.uiwidget.RecyclerEmptyItemView;

final class MiBeanCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final MiBeanCouponFragment fragment;
	private final int viewTypeCoupon = 0;
    private final int viewTypeEmpty = 1;

    MiBeanCouponAdapter(MiBeanCouponFragment couponFragment) {
        this.fragment = couponFragment;
    }

    @Override
    public final int getItemViewType(int i) {
        // Any item that is not a coupon, such as the plain placeholder added for an empty first
        // page, is treated as the empty row.
        if (this.fragment.items.get(i) instanceof MemberMiBeanCouponList) {
            return this.viewTypeCoupon;
        }
        return this.viewTypeEmpty;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The empty row has nothing to bind.
        switch (getItemViewType(i)) {
            case viewTypeCoupon:
                ((MemberMiBeanCouponProgressItem) viewHolder.itemView).bindCoupon((MemberMiBeanCouponList) this.fragment.items.get(i));
                return;
            default:
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (i) {
            case viewTypeCoupon:
                // Each coupon row is a new progress item view built with the fragment's activity.
                viewHolder = new ProgressViewHolder(this, new MemberMiBeanCouponProgressItem(this.fragment.getActivity()));
                break;
            case viewTypeEmpty:
            	// The empty row takes the list's current measured height so the message fills the
            	// visible area; before layout this can be 0.
            	int measuredHeight = this.fragment.recyclerView.getMeasuredHeight();
                RecyclerEmptyItemView recyclerEmptyItemView = new RecyclerEmptyItemView(this.fragment.getContext());
                recyclerEmptyItemView.fillData(measuredHeight, this.fragment.getString(R.string.mibean_empty));
                viewHolder = new EmptyViewHolder(this, recyclerEmptyItemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }
}
