package com.mia.miababy.module.virtualservice.home;

import com.hb.views.e;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.base.RequestAdapter;

/**
 * Request adapter for the city list whose a(int) is true only for position 0.
 */
final class CityListRequestAdapter extends RequestAdapter implements e {

	CityListRequestAdapter(DataListHolder dataListHolder, ItemDelegate itemDelegate) {
		super(dataListHolder, itemDelegate);
	}

	@Override
	public boolean a(int position) {
		return position == 0;
	}
}
