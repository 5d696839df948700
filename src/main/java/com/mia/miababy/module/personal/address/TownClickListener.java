/*
 * Opens the level-4 town picker, listing the towns whose parent is the address's current area_id.
 */
package com.mia.miababy.module.personal.address;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.exp.R;

final class TownClickListener implements View.OnClickListener {
    final AddressActivity activity;

    TownClickListener(AddressActivity addressactivity) {
        activity = addressactivity;
    }

    @Override
    public final void onClick(View view) {
        // The picker opens if the town field already has text or isRegionMissing(activity, 4)
        // returns false; otherwise the click does nothing here.
        if(!TextUtils.isEmpty(activity.townEdit.getContent()) || !AddressActivity.isRegionMissing(activity, 4)) {
            activity.showRegionPicker(activity.getString(R.string.select_town3), activity.regionProvider.townSource.queryByParentId(activity.address.area_id.toString()), 4);
        }

    }
}
