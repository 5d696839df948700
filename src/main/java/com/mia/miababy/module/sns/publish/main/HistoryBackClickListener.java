/*
 * Back button of BuyHistoryActivity: hides the soft keyboard for the tapped view, then finishes
 * with RESULT_CANCELED so the caller sees a cancel.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.view.View;

import com.mia.miababy.utils.KeyboardUtil;

final class HistoryBackClickListener implements View.OnClickListener {
    final BuyHistoryActivity activity;

    HistoryBackClickListener(BuyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        KeyboardUtil.hideKeyboard(activity.getApplicationContext(), v);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
