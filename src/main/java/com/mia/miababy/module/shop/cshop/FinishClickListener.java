/*
 * Click handler that finishes the ShopMainActivity it holds whenever the view it is set on is
 * clicked.
 */
package com.mia.miababy.module.shop.cshop;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final ShopMainActivity activity;

    FinishClickListener(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
