/*
 * When a location fix names a city other than the fragment's current one, asks the user in a
 * dialog whether to switch. Confirming hands the new city to CitySwitchClickListener, which
 * applies it to the fragment. Cancelling leaves everything as it was.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.EmptyLocationCallback;

final class CityLocationListener extends EmptyLocationCallback {

	final ServiceHomeFragment fragment;

	CityLocationListener(ServiceHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLocationReceived(MYLocation location) {
		// No dialog is shown once the fragment has lost its activity, when the fix carries no
		// city, or when that city equals the one already in use.
		if (fragment.getActivity() == null || location == null || location.city == null || fragment.city.equals(location.city)) {
			return;
		}

		ServiceHomeFragment fragment = this.fragment;
		MYCity city = location.city;
		MYAlertDialog dialog = new MYAlertDialog(fragment.getActivity(), R.string.service_home_switch_city_alert_title);
		dialog.setMessage(ResourceUtils.getString(R.string.service_home_switch_city_alert_message, city.name));
		dialog.setNegativeButton(R.string.cancel, null);
		dialog.setPositiveButton(R.string.service_home_switch_city_alert_action, new CitySwitchClickListener(fragment, city));
		dialog.show();
	}
}
