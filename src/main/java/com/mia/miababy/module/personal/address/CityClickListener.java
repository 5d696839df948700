/*
 * Opens the level-2 city picker, listing the cities whose parent is the address's current prov_id.
 */
package com.mia.miababy.module.personal.address;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.exp.R;

final class CityClickListener implements View.OnClickListener {
    final AddressActivity activity;

    CityClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The picker opens if the city field already has text or isRegionMissing(activity, 2)
        // returns false; otherwise the click does nothing here.
        if(!TextUtils.isEmpty(activity.cityEdit.getContent()) || !AddressActivity.isRegionMissing(activity, 2)) {
            activity.showRegionPicker(activity.getString(R.string.selectcity3), activity.regionProvider.citySource.queryByParentId(activity.address.prov_id.toString()), 2);
        }

    }
}
