/*
 * Supplies row views for the home list's two stacked sections. The first is fed by the fragment's
 * primary loader with subjects and the second by its secondary loader with products, and each may
 * be led by a title header. getItemType maps a flat list position to one of four types. getView
 * builds a view for that type when none is recycled, then binds a subject or product to it.
 */
package com.mia.miababy.module.virtualservice.home;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.MYServiceSubject;
import com.mia.miababy.module.base.ItemDelegate;

final class ServiceHomeViewFactory extends ItemDelegate {

	final ServiceHomeFragment fragment;
	private final int typeFirstHeader;
	private final int typeSubject;
	private final int typeSecondHeader;
	private final int typeProduct;
	private final int viewTypeCount;

	ServiceHomeViewFactory(ServiceHomeFragment fragment) {
		this.fragment = fragment;
		int index = 0;
		this.viewTypeCount = 4;
		this.typeFirstHeader = index++;
		this.typeSubject = index++;
		this.typeSecondHeader = index++;
		// Indices are assigned 0 to 3 in this order, which matches the literal cases in getView
		// and the count of 4.
		this.typeProduct = index++;
	}

	@Override
	public final int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public final View getView(MYData data, int position, boolean scrolling, boolean forceLast, View convertView, ViewGroup parent) {
		int viewType = this.getItemType(position);
		View view = convertView;
		// A new view is built only when nothing is recycled, so a convertView is taken to already
		// be of viewType.
		if (view == null) {
			switch (viewType) {
			case 0:
				view = new ServiceHomeTitleView(fragment.getActivity(), 0);
				break;
			case 1:
				view = new ServiceHomeSubjectView(fragment.getActivity());
				break;
			case 2:
				view = new ServiceHomeTitleView(fragment.getActivity(), 1);
				break;
			case 3:
				view = new ServiceHomeProductView(fragment.getActivity());
				break;
			}
		}

		switch (viewType) {
		// The flag is true only for the first subject. For example, when getHeaderOffset returns
		// 1, that is position 1.
		case 1:
			((ServiceHomeSubjectView) view).bindSubject(
				(MYServiceSubject) data, position - fragment.primaryLoader.getHeaderOffset() == 0);
			break;
		// The flag marks the first product. For example, with 6 primary rows and a secondary
		// header offset of 1, that is position 7.
		case 3:
			((ServiceHomeProductView) view).bindProduct(
				(MYServiceProductInfo) data, position - fragment.primaryLoader.getItemCount() - fragment.secondaryLoader.getHeaderOffset() == 0);
			break;
		}
		return view;
	}

	@Override
	public final int getItemType(int position) {
		int p1 = position;

		int countPrimary = fragment.primaryLoader.getItemCount();
		 // Within the primary section, position 0 is the first header only when the primary header
		 // is enabled.
		 if (p1 < countPrimary) {
			return !fragment.primaryLoader.isHeaderEnabled() || p1 != 0 ? typeSubject : typeFirstHeader;
		 }

		// Positions are re-based to the secondary section. With 6 primary rows, position 6 becomes
		// 0 and is the second header if that header is enabled.
		p1 -= countPrimary;
		if (p1 < fragment.secondaryLoader.getItemCount()) { // secondary
			return !fragment.secondaryLoader.isHeaderEnabled() || p1 != 0 ? typeProduct : typeSecondHeader;
		}

		// Positions past both sections fall back to the base delegate's type.
		return super.getItemType(p1);
	}
}
