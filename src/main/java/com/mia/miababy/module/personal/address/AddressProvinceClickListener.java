/*
 * Opens the level-1 region picker with every province from the province source, without the
 * filled-field check that the city, area and town listeners make.
 */
package com.mia.miababy.module.personal.address;

import android.view.View;

import com.mia.miababy.exp.R;

final class AddressProvinceClickListener implements View.OnClickListener {
    final AddressActivity activity;

    AddressProvinceClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showRegionPicker(activity.getString(R.string.selectpro3), activity.regionProvider.provinceSource.queryAll(), 1);
    }
}
