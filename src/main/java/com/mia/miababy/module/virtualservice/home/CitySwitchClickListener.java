/*
 * Positive-button handler for the switch-city dialog. It applies the city captured when the dialog
 * was built through ServiceHomeFragment.applyCity, then closes the dialog.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.DialogInterface;

import com.mia.miababy.model.MYCity;

final class CitySwitchClickListener implements DialogInterface.OnClickListener {

	final ServiceHomeFragment fragment;
	final MYCity city;

	CitySwitchClickListener(ServiceHomeFragment fragment, MYCity city) {
		this.fragment = fragment;
		this.city = city;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ServiceHomeFragment.applyCity(fragment, city);
		dialog.dismiss();
	}
}
