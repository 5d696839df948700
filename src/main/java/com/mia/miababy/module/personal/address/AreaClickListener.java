/*
 * Opens the level-3 area picker, listing the areas whose parent is the address's current city_id.
 */
package com.mia.miababy.module.personal.address;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.exp.R;

final class AreaClickListener implements View.OnClickListener {
    final AddressActivity activity;

    AreaClickListener(AddressActivity addressactivity) {
        activity = addressactivity;
    }

    @Override
    public final void onClick(View view) {
        // The picker opens if the area field already has text or isRegionMissing(activity, 3)
        // returns false; otherwise the click does nothing here.
        if(!TextUtils.isEmpty(activity.areaEdit.getContent()) || !AddressActivity.isRegionMissing(activity, 3)) {
            activity.showRegionPicker(activity.getResources().getString(R.string.selectarea3), activity.regionProvider.areaSource.queryByParentId(activity.address.city_id.toString()), 3);
        }

    }
}
