/*
 * Click listener that finishes the GlobalMaskActivity it holds, whichever view is clicked, closing
 * that screen.
 */
package com.mia.miababy.module.errorpage;

import android.view.View;

final class LeaveClickListener implements View.OnClickListener {
    final GlobalMaskActivity activity;

    LeaveClickListener(GlobalMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
