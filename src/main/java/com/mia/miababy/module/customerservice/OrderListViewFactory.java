/*
 * Builds and recycles ChatOrderView rows for the order list, and finishes the host activity when
 * an order product in any row is clicked.
 */
package com.mia.miababy.module.customerservice;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.customerservice.model.ChatOrder;
import com.mia.miababy.module.customerservice.view.ChatOrderView;
import com.mia.miababy.module.customerservice.view.OrderProductClickListener;

final class OrderListViewFactory extends ItemDelegate implements OrderProductClickListener {

	final OrderListFragment fragment;

	OrderListViewFactory(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final View getView(MYData data, int position, boolean selected, boolean lastPosition, View convertView, ViewGroup parent) {
		// A recycled convertView is reused; the cast below assumes every row of this list was
		// created by this factory.
		if (convertView == null) {
			convertView = new ChatOrderView(parent.getContext());
		}

		ChatOrderView view = (ChatOrderView) convertView;
		view.setData((ChatOrder) data);
		view.setOnOrderProductClickListener(this);

		return view;
	}

	@Override
	public final void onOrderProductClick() {
		// getActivity returns null after the fragment is detached, so a late click is ignored
		// instead of crashing.
		if (this.fragment.getActivity() != null) {
			this.fragment.getActivity().finish();
		}
	}
}
