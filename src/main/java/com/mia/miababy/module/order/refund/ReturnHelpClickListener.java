/*
 * Opens the return-and-refund help page in the in-app web view. The URL is built from the app's
 * current URL scheme plus a fixed host and path, and the title comes from a string resource.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

final class ReturnHelpClickListener implements View.OnClickListener {
    final ReturnApplyActivity activity;

    ReturnHelpClickListener(ReturnApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openWebView(this.activity, AppUtils.getUrlScheme() + "m.shop.example/app/refund", this.activity.getString(R.string.order_refund_return_and_refund_help_title));
    }
}
