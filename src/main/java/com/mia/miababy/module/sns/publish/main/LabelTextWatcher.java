/*
 * Keeps CustomLabelActivity's customTag equal to the trimmed input. It enables the confirm button
 * only when the tag is non-empty and cuts tags longer than 15 characters.
 */
package com.mia.miababy.module.sns.publish.main;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class LabelTextWatcher implements TextWatcher {
    final CustomLabelActivity activity;

    LabelTextWatcher(CustomLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.customTag = s.toString().trim();
        if (TextUtils.isEmpty(activity.customTag)) {
            activity.confirmButton.setEnabled(false);
        } else {
            activity.confirmButton.setEnabled(true);
            // For example, a 16-character tag is replaced by its first 15 characters, the cursor
            // moves to the end and a toast appears. setText runs this watcher again with 15
            // characters, which then passes.
            if (activity.customTag.length() > 15) {
                activity.searchInput.setText(activity.customTag.substring(0, 15));
                activity.searchInput.setSelection(15);
                AppUtils.showToastRes(R.string.label_length);
            }
        }
    }
}
