/*
 * Callback for a chosen city, called by city rows and the hot-city grid.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.miababy.model.MYCity;

public interface OnCitySwitchListener {

	public void onCitySelected(MYCity city);
}
