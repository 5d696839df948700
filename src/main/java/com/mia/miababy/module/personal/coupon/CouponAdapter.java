/*
 * List adapter that keeps an in-memory list of coupons and draws each one as a CouponView. Rows
 * are added through addCoupons or by editing the list that getCoupons returns. setUnavailable
 * switches every row to the not-available look.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYCoupon;

import java.util.ArrayList;

public final class CouponAdapter extends BaseAdapter {

	private ArrayList<MYCoupon> coupons;
	private Context context;
	/**
	 * Starts true; once setUnavailable clears it, nothing in this class sets it back.
	 */
	private boolean available;

	public CouponAdapter(Context context) {
		coupons = new ArrayList<MYCoupon>();
		available = true;
		this.context = context;
	}

	public final ArrayList<MYCoupon> getCoupons() {
		return coupons;
	}

	public final void addCoupons(ArrayList<MYCoupon> coupons) {
		// The given elements are appended to the held list. A null argument makes addAll throw
		// NullPointerException.
		this.coupons.addAll(coupons);
	}

	public final void setUnavailable() {
		available = false;
	}

	@Override
	public final int getCount() {
		return coupons.size();
	}

	@Override
	public final Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused, so the button, coupon and mark state below are set again on every bind.
		if (convertView == null) {
			convertView = new CouponView(context);
		}
		((CouponView) convertView).hideUseButton();
		((CouponView) convertView).setCoupon(coupons.get(position));
		// Only the row at position 0 shows the first mark. The else branch clears the mark from a
		// recycled view that had it.
		if (position == 0) {
			((CouponView) convertView).showFirstMark();
		} else {
			((CouponView) convertView).hideFirstMark();
		}
		if (!available) {
			((CouponView) convertView).setCouponNotAvailableState(available);
		}
		return convertView;
	}
}
