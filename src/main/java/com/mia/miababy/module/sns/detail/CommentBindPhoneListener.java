/*
 * Click handler of a dialog raised by CommentSubmitCallback; it opens the bind-mobile screen for a
 * result from that callback's activity, then closes the dialog.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityNavigator;

final class CommentBindPhoneListener implements DialogInterface.OnClickListener {
    final CommentSubmitCallback host;

    CommentBindPhoneListener(CommentSubmitCallback commentSubmitCallback) {
        this.host = commentSubmitCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The activity is reached through the callback passed in, not kept on this listener.
        ActivityNavigator.openBindMobileForResult(this.host.activity);
        dialogInterface.dismiss();
    }
}
