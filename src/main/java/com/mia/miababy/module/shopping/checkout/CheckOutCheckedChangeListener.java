/*
 * Recomputes the checkout prices on every checkbox toggle, ignoring which button fired and its new
 * checked state.
 */
package com.mia.miababy.module.shopping.checkout;

import android.widget.CompoundButton;

final class CheckOutCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CheckOutActivity activity;

    CheckOutCheckedChangeListener(CheckOutActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        this.activity.refreshPrices();
    }
}
