package com.mia.miababy.module.personal.address;

import android.view.View;

/**
 * Header back button in pick mode: goes back the same way as the back key, so the caller gets an
 * address that still exists.
 */
final class BackClickListener implements View.OnClickListener {
    final AddressListActivity activity;

    BackClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
