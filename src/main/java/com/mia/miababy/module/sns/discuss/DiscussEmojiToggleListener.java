/*
 * Closes the detail screen's emoji popup whenever the bound button's checked state changes, in
 * either direction. The isChecked value is ignored.
 */
package com.mia.miababy.module.sns.discuss;

import android.widget.CompoundButton;

final class DiscussEmojiToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final SNSDiscussDetailActivity activity;

    DiscussEmojiToggleListener(SNSDiscussDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        this.activity.dismissEmojiPopup();
    }
}
