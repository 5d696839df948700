/*
 * Builds every row of the service order list as an order item view, reusing a recycled view when
 * one is given.
 */
package com.mia.miababy.module.virtualservice.order;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.module.base.ItemDelegate;

final class ServiceOrderListViewFactory extends ItemDelegate {
	final ServiceOrderListInfoFragment fragment;

	ServiceOrderListViewFactory(ServiceOrderListInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final View getView(final MYData info, final int position,
			boolean isFirstOne, boolean isLastOne, View view, ViewGroup viewgroup) {
		// A recycled view is cast straight to the item view, which holds because this delegate
		// makes no other kind; the fragment is set as change listener again on each bind, with the
		// first-row flag.
		if(view == null){
			view = new ServiceOrderListItemView(fragment.getActivity());
		}
		((ServiceOrderListItemView)view).setItemChangeListener(fragment);
		((ServiceOrderListItemView)view).bind((ServiceOrderInfo) info, isFirstOne);
		return view;
	}
}
