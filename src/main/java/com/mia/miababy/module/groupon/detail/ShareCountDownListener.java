/*
 * When the share dialog's countdown ends, replaces the dialog's title, including any colored-digit
 * span, with a fixed finished message.
 */
package com.mia.miababy.module.groupon.detail;

import com.mia.miababy.exp.R;

final class ShareCountDownListener implements CountDownFinishListener {

    final GrouponDetailShareDialog dialog;

    ShareCountDownListener(final GrouponDetailShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCountDownFinished() {
        this.dialog.titleView.setText(R.string.groupon_detail_share_dialog_count_down_finish);
    }

}
