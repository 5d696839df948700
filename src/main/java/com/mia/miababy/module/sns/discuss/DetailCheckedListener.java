package com.mia.miababy.module.sns.discuss;

import android.widget.CompoundButton;

final class DetailCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final SNSDiscussDetailActivity activity;

    DetailCheckedListener(SNSDiscussDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Any change of the checked state closes the emoji popup, whichever way it toggled.
        this.activity.dismissEmojiPopup();
    }
}
