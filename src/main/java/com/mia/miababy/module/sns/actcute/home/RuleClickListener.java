/*
 * Opens the rules page in a web view when the right title-bar button is tapped, using rule_html
 * from the latest index data. Before any data arrives, or when that field is empty, the tap does
 * nothing.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class RuleClickListener implements View.OnClickListener {

    final ActcuteIndexActivity activity;

    RuleClickListener(ActcuteIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.indexInfo != null && !TextUtils.isEmpty(activity.indexInfo.rule_html)) {
            ActivityNavigator.openWebViewUrl(activity, activity.indexInfo.rule_html);
        }
    }
}
