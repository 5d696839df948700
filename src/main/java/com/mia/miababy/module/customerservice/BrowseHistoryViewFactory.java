/*
 * Builds and recycles ChatBrowseProductView rows for the browse history list, and finishes the
 * host activity when a product in any row is clicked.
 */
package com.mia.miababy.module.customerservice;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.customerservice.model.ChatBrowseProduct;
import com.mia.miababy.module.customerservice.view.ChatBrowseProductView;
import com.mia.miababy.module.customerservice.view.ProductClickListener;

final class BrowseHistoryViewFactory extends ItemDelegate implements ProductClickListener {

	final BrowseHistoryFragment fragment;

	BrowseHistoryViewFactory(BrowseHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final View getView(MYData data, int position, boolean selected, boolean lastPosition, View convertView, ViewGroup parent) {
		// A recycled convertView is reused; the cast below assumes every row of this list was
		// created by this factory.
		if (convertView == null) {
			convertView = new ChatBrowseProductView(parent.getContext());
		}

		ChatBrowseProductView view = (ChatBrowseProductView) convertView;
		view.setData((ChatBrowseProduct) data);
		// The listener is set again on every bind, so recycled rows always report to this factory.
		view.setOnProductClickListener(this);

		return view;
	}

	@Override
	public final void onProductClick() {
		// getActivity returns null once the fragment is detached, so a late click does nothing.
		if (this.fragment.getActivity() != null) {
			this.fragment.getActivity().finish();
		}
	}
}
