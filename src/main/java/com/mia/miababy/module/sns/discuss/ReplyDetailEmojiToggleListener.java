/*
 * Checked-change listener tied to SNSDiscussReplyDetailActivity that closes its emoji popup
 * through hideEmojiPopup; neither the button nor the new checked state passed in is read.
 */
package com.mia.miababy.module.sns.discuss;

import android.widget.CompoundButton;

final class ReplyDetailEmojiToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final SNSDiscussReplyDetailActivity activity;

    ReplyDetailEmojiToggleListener(SNSDiscussReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Any toggle of the checked state hides the emoji popup.
        this.activity.hideEmojiPopup();
    }
}
