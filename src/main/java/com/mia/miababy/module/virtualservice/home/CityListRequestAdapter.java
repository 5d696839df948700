package com.mia.miababy.module.virtualservice.home;

import com.hb.views.PinnedSectionListView;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.base.RequestAdapter;

/**
 * Request adapter for the city list whose isItemViewTypePinned(int) is true only for view type 0,
 * the section titles.
 */
final class CityListRequestAdapter extends RequestAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	CityListRequestAdapter(DataListHolder dataListHolder, ItemDelegate itemDelegate) {
		super(dataListHolder, itemDelegate);
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == 0;
	}
}
