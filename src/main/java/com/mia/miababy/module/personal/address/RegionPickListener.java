/*
 * Applies a choice from one of the four chained region pickers (province, city, area, town) to
 * AddressActivity's address and its edit fields. Picking an item stores its id as a string and as
 * the matching id field, and shows its name. It then clears every lower level in both form and
 * model and opens the next level's picker, filtered by the new id. The town level ends the chain.
 */
package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.ProvinceInfo;

import java.util.List;

final class RegionPickListener implements DialogInterface.OnClickListener {
    final AddressActivity activity;
    final int pickLevel;
    /**
     * Items shown in the picker, in the same order, so the clicked index which selects the
     * matching entry; every level casts its entries to ProvinceInfo.
     */
    final List regions;

    RegionPickListener(AddressActivity activity, int pickLevel, List regions) {
        this.activity = activity;
        this.pickLevel = pickLevel;
        this.regions = regions;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The current dialog closes before the next picker opens.
        dialog.dismiss();
        switch (pickLevel) {
            case 1:
                // Example: picking a province with id 11 sets prov to "11" and prov_id to 11, then
                // empties city, area and town.
                activity.address.prov = "" + ((ProvinceInfo) regions.get(which)).id;
                activity.address.prov_id = ((ProvinceInfo)regions.get(which)).id;
                activity.provinceEdit.setEditTextContent(((ProvinceInfo) regions.get(which)).name);
                activity.cityEdit.setEditTextContent("");
                activity.address.city = null;
                activity.areaEdit.setEditTextContent("");
                activity.address.area = null;
                activity.townEdit.setEditTextContent("");
                activity.address.town = null;
                // The next picker lists only the cities whose parent is the new prov_id.
                activity.showRegionPicker(activity.getString(R.string.selectcity3), activity.regionProvider.citySource.queryByParentId(activity.address.prov_id.toString()), 2);
                break;

            case 2:
                // A new city empties area and town but keeps the province.
                activity.address.city = "" + ((ProvinceInfo) regions.get(which)).id;
                activity.address.city_id = ((ProvinceInfo) regions.get(which)).id;
                activity.cityEdit.setEditTextContent(((ProvinceInfo) regions.get(which)).name);
                activity.areaEdit.setEditTextContent("");
                activity.address.area = null;
                activity.townEdit.setEditTextContent("");
                activity.address.town = null;
                activity.showRegionPicker(activity.getString(R.string.selectarea3), activity.regionProvider.areaSource.queryByParentId(activity.address.city_id.toString()), 3);
                break;

            case 3:
                activity.address.area = "" + ((ProvinceInfo) regions.get(which)).id;
                activity.address.area_id = ((ProvinceInfo) regions.get(which)).id;
                activity.areaEdit.setEditTextContent(((ProvinceInfo) regions.get(which)).name);
                activity.townEdit.setEditTextContent("");
                activity.address.town = null;
                // Towns come from the town source keyed by the new area_id; picking a town opens
                // no further picker.
                activity.showRegionPicker(activity.getString(R.string.select_town3), activity.regionProvider.townSource.queryByParentId(activity.address.area_id.toString()), 4);
                break;

            case 4:
                activity.address.town = "" + ((ProvinceInfo) regions.get(which)).id;
                activity.address.town_id = ((ProvinceInfo) regions.get(which)).id;
                activity.townEdit.setEditTextContent(((ProvinceInfo) regions.get(which)).name);
                break;

            // Levels outside 1 to 4 only dismiss the dialog.
            default:
                break;
        }
    }
}
