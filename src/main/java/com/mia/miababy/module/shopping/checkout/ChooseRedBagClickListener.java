package com.mia.miababy.module.shopping.checkout;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

/**
 * Opens the red bag picker for a result (REQUEST_USE_RED_BAG), whatever the checkout state.
 */
final class ChooseRedBagClickListener implements View.OnClickListener {
    final CheckOutActivity activity;

    ChooseRedBagClickListener(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.startUseRedBag(this.activity);
    }
}
