/*
 * Click listener for the BabyLifeActivity title bar; any click finishes that activity, whatever
 * view it was set on.
 */
package com.mia.miababy.module.babylife;

import android.view.View;

/**
 * Title bar back: closes the timeline.
 */
final class BackClickListener implements View.OnClickListener {
    final BabyLifeActivity activity;

    BackClickListener(BabyLifeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
