/*
 * Handles the keyboard Done action in CustomLabelActivity's label field. An empty tag shows a
 * toast. A tag with characters outside the allowed class opens a dialog with the rule text and
 * only a negative button. A valid tag finishes the activity through finishWithTag.
 */
package com.mia.miababy.module.sns.publish.main;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;

final class LabelEditorActionListener implements TextView.OnEditorActionListener {
    final CustomLabelActivity activity;

    LabelEditorActionListener(CustomLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isSearch = false;
        // Only Done is consumed; returning false for other actions lets the field apply its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            isSearch = true;
            if (TextUtils.isEmpty(activity.customTag)) {
                AppUtils.showToastRes(R.string.tag_custom_edit_empoty_tip);
            } else if (!activity.customTag.matches("[a-zA-Z|0-9|\u4e00-\u9fa5|\\%\\&\\-\\_]+")) {
                MYAlertDialog dialog = new MYAlertDialog(activity, R.string.label_add_fail_title);
                dialog.setMessage(R.string.lable_rule);
                dialog.setNegativeButton(activity.getString(R.string.I_get_it), null);
                dialog.setHidePositiveButton();
                dialog.show();
            } else {
                activity.finishWithTag(activity.customTag);
            }
        }
        return isSearch;
    }
}
