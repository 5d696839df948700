/*
 * Feeds the location lookup result into the city list's header row. A received location shows its
 * city. An unavailable one passes null, so the header shows the failure text and stays disabled.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.miababy.model.MYLocation;
import com.mia.miababy.utils.EmptyLocationCallback;

final class CityLocationCallback extends EmptyLocationCallback {

	final CityListActivity activity;

	CityLocationCallback(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationUnavailable() {
		activity.cityHeaderView.setLocationData(null);
	}

	@Override
	public void onLocationReceived(MYLocation location) {
		activity.cityHeaderView.setLocationData(location.city);
	}
}
