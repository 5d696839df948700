/*
 * Adds five plus row types to the home module view factory: week rank, rank, tab bar, multi-outlet
 * and single-outlet. getItemType picks a row's type by inspecting the adapter's data at that
 * position. createView builds a view for a type, and getView reuses a recycled view or creates
 * one, then binds it by casting the data to the class the type implies. Types it does not know go
 * to the parent factory for both creation and binding.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusOutletInfo;
import com.mia.miababy.model.PlusRankListInfo;
import com.mia.miababy.model.PlusWeekRankInfo;
import com.mia.miababy.module.homepage.view.HomeModuleViewFactory;

final class PlusHomeViewFactory extends HomeModuleViewFactory {
	final PlusHomeFragment fragment;
	
	/**
	 * getViewTypeCount reserves exactly five extra types for these ids, so adding a type here
	 * means raising that 5 as well.
	 */
	private final int rankViewType = 22;
	private final int tabViewType = 23;
	private final int outletViewType = 24;
	private final int singleOutletViewType = 25;
	private final int weekRankViewType = 26;

	public PlusHomeViewFactory(PlusHomeFragment plusHomeFragment) {
		super();
		fragment = plusHomeFragment;
	}

	@Override
	public final int getViewTypeCount() {
		return super.getViewTypeCount() + 5;
	}

	@Override
	public final View createView(Context context, int viewType) {
		View view;
		if (viewType == weekRankViewType) {
			view = new PlusWeekRankView(context);
		} else if (viewType == rankViewType) {
			view = new PlusRankView(context);
		} else if (viewType == tabViewType) {
			view = new PlusTabLayoutView(context);
		} else if (viewType == outletViewType) {
			view = new PlusOutletView(context);
		} else if (viewType == singleOutletViewType) {
			view = new PlusOutletSingleItemView(context);
		} else {
			view = super.createView(context, viewType);
		}
		return view;
	}

	@Override
	 public final View getView(MYData myData, int position, boolean isPositionChanged,
			boolean isChange, View view, ViewGroup parent) {
        // The type comes from the position, not from myData, so both must refer to the same row.
        int viewType = getItemType(position);
        View itemView;
        // A recycled view is used as is, so the casts below rely on it having been created for the
        // same viewType.
        if (view == null) {
            itemView = createView(fragment.getContext(), viewType);
        } else {
        	itemView = view;
        }
        
        switch (viewType) {
		case rankViewType:
            ((PlusRankView) itemView).setData((PlusRankListInfo)myData);
			break;
		case tabViewType:
			PlusTabLayoutView plusTabLayoutView = (PlusTabLayoutView)itemView;
			// The tab row binds from fragment.discoverSwitcher instead of myData.
			plusTabLayoutView.setTabListener(fragment);
			plusTabLayoutView.setData(fragment.discoverSwitcher.tabList);
			break;
		case outletViewType:
            ((PlusOutletView) itemView).setData(((PlusOutletInfo)myData).plus_outlets);
			break;
		case singleOutletViewType:
			((PlusOutletSingleItemView) itemView).setData(((PlusOutletInfo) myData).single_outlets);
			break;
		case weekRankViewType:
            ((PlusWeekRankView) itemView).setData((PlusWeekRankInfo)myData);
		    break;
		default:
               // Other types are bound into itemView by the parent, and itemView is what gets returned.
               super.getView(myData, position, isPositionChanged, isChange, itemView, parent);
			break;
		}
        return itemView;
	}

	@Override
	public final int getItemType(int position) {
		int ret = 0; 

		// Data is looked up through the fragment's adapter, so that adapter's mapping of fixed
		// rows, tab row and outlet items decides the type.
		MYData myData = fragment.adapter.getItemData(position);
		// Checks run in order: week rank, rank, tab, outlet. Anything else gets the parent's type.
		if (!(myData instanceof PlusWeekRankInfo)) {
			if (!(myData instanceof PlusRankListInfo)) {
				if (!(myData instanceof PlusTabListData)) {
					if (!(myData instanceof PlusOutletInfo)) {
						ret = super.getItemType(position);
					} else {
						// Outlet data with plus_outlets takes the multi-outlet row, otherwise the
						// single-outlet row, so getView reads the matching field.
						ret = (((PlusOutletInfo)myData).plus_outlets != null) ? 
									outletViewType : 
									singleOutletViewType;
					}	
				} else {
					ret = tabViewType;
				}
			} else {
				ret = rankViewType;
			}
		} else {
			ret = weekRankViewType;
		}

		return ret;
	}
}
