/*
 * Opens the outlet view's appUrl as a URL or scheme when the see-all cell is clicked, and does
 * nothing when appUrl is empty or null.
 */
package com.mia.miababy.module.plus.home;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class PlusOutletSeeAllListener implements View.OnClickListener {

    final PlusOutletAdapter adapter;

    PlusOutletSeeAllListener(PlusOutletAdapter outletAdapter) {
        adapter = outletAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(adapter.outletView.appUrl)) 
            ActivityNavigator.openUrlOrScheme(adapter.outletView.getContext(), adapter.outletView.appUrl);
    }
}
