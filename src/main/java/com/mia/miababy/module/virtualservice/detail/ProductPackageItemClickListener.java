/*
 * Opens the product info screen for the tapped package, using the id of the MYServiceProductInfo
 * that the list's adapter returns for that position. The adapter's items must be
 * MYServiceProductInfo, or the cast fails.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class ProductPackageItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceProductInfoActivity activity;

    ProductPackageItemClickListener(ServiceProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ActivityNavigator.openServiceProductInfo(this.activity, ((MYServiceProductInfo) adapterView.getAdapter().getItem(position)).id);
    }
}
