/*
 * Negative-button listener that returns RESULT_OK with refresh=true on the activity's own intent,
 * then finishes the activity.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class RefreshFinishListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    RefreshFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // The activity's launch intent, with its existing extras, becomes the result data.
        Intent intent = this.activity.getIntent();
        intent.putExtra("refresh", true);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
