/*
 * Click handler of the bind-phone confirm dialog that CardDetailsCommentSubmitCallback shows for
 * alert codes 1114 and 1115; it opens the bind-mobile screen for a result, then closes the dialog.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityNavigator;

final class CardDetailsBindPhoneListener implements android.content.DialogInterface.OnClickListener {
    final CardDetailsCommentSubmitCallback holder;

    CardDetailsBindPhoneListener(CardDetailsCommentSubmitCallback callback) {
        this.holder = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The activity comes from the callback, which holds the CardDetailsActivity that sent the
        // comment.
        ActivityNavigator.openBindMobileForResult(this.holder.activity);
        dialog.dismiss();
    }
}
