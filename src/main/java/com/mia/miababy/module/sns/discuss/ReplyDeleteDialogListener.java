/*
 * Dialog button listener that hands the dialog to the reply's deleteComment, whichever button was
 * pressed.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.DialogInterface;

final class ReplyDeleteDialogListener implements DialogInterface.OnClickListener {

    private final SNSDiscussReply reply;

    ReplyDeleteDialogListener(SNSDiscussReply reply) {
        this.reply = reply;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        reply.deleteComment(dialog);
    }
}
