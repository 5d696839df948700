/*
 * Confirm button of CustomLabelActivity. An empty customTag (the trimmed text kept by
 * LabelTextWatcher) shows a toast and keeps the screen open; any other tag goes to finishWithTag.
 */
package com.mia.miababy.module.sns.publish.main;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class LabelConfirmClickListener implements View.OnClickListener {
    final CustomLabelActivity activity;

    LabelConfirmClickListener(CustomLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(activity.customTag)) {
            AppUtils.showToastRes(R.string.tag_custom_edit_empoty_tip);
        } else {
            activity.finishWithTag(activity.customTag);
        }
    }
}
