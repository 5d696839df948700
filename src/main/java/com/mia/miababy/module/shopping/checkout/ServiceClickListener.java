package com.mia.miababy.module.shopping.checkout;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

/**
 * Opens the red bag screen whatever the checkout state.
 */
final class ServiceClickListener implements View.OnClickListener {
    final CheckOutActivity activity;

    ServiceClickListener(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openRedBag(this.activity);
    }
}
