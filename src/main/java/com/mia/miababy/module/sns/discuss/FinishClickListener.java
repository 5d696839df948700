/*
 * Click handler that finishes the SNSDiscussListActivity it was built with.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private final SNSDiscussListActivity activity;

    FinishClickListener(SNSDiscussListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
