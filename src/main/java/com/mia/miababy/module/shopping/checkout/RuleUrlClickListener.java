/*
 * Opens the activity's FAQ url, as a web url or app scheme, when the rule link is clicked. A null
 * or empty faqUrl makes the click do nothing.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class RuleUrlClickListener implements View.OnClickListener {
    final CheckOutActivity activity;

    RuleUrlClickListener(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.activity.faqUrl)) {
            ActivityNavigator.openUrlOrScheme(this.activity, this.activity.faqUrl);
        }
    }
}
