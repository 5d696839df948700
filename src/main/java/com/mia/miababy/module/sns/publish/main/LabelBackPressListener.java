/*
 * Handles the back key reported by CustomLabelActivity's label input the same way as the back
 * button: hide the keyboard, set RESULT_CANCELED and finish.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.view.View;

import com.mia.commons.widget.MiaEditText;
import com.mia.miababy.utils.KeyboardUtil;

final class LabelBackPressListener implements MiaEditText.OnBackPressListener {

    final CustomLabelActivity activity;

    LabelBackPressListener(CustomLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackPress() {
        // Uses whichever view holds focus now; getCurrentFocus returns null when no view has
        // focus.
        View current = activity.getCurrentFocus();
        KeyboardUtil.hideKeyboard(activity.getApplicationContext(), current);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
