/*
 * Back button of CustomLabelActivity: hides the keyboard for the tapped view and finishes with
 * RESULT_CANCELED, so the caller sees a cancel rather than a tag.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.view.View;

import com.mia.miababy.utils.KeyboardUtil;

final class LabelBackClickListener implements View.OnClickListener {

    final CustomLabelActivity activity;

    LabelBackClickListener(CustomLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        KeyboardUtil.hideKeyboard(activity.getApplicationContext(), v);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
