/*
 * Receives the hot-city request. Success stores the cities on the activity and rebuilds the list.
 * An error rebuilds it too, with the default error display turned off, so the city groups still
 * load whatever the outcome.
 */
package com.mia.miababy.module.virtualservice.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceHotCityDTO;

final class HotCityCallback extends ApiCallback<ServiceHotCityDTO> {

	final CityListActivity activity;

	HotCityCallback(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected boolean shouldShowError() {
		return false;
	}

	@Override
	public void onError(VolleyError error) {
		activity.adapter.reload();
	}

	@Override
	public void onSuccess(BaseDTO data) {
		ServiceHotCityDTO result = (ServiceHotCityDTO) data;
		activity.cities = result.hotCity.cities;

		activity.adapter.reload();
	}
}
