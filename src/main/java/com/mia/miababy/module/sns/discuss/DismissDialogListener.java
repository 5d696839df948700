/*
 * Stateless shared click listener that closes the dialog through SNSDiscussReply.dismissDialog,
 * whichever button was pressed. Use DISMISS_LISTENER, since the constructor is private.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener DISMISS_LISTENER = new DismissDialogListener();

    private DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SNSDiscussReply.dismissDialog(dialog);
    }
}
