/*
 * Opens the fixed help-rules web page through the app's URL-or-scheme navigator when the help view
 * is clicked.
 */
package com.mia.miababy.module.personal.member;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class MemberMiBeanHelpClickListener implements View.OnClickListener {

    final MemberMiBeanCouponActivity activity;

    MemberMiBeanHelpClickListener(MemberMiBeanCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openUrlOrScheme(activity, "https://m.store.example/help/midou_rule");
    }

}
