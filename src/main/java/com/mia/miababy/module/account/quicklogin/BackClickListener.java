/*
 * Closes the quick-login screen when the title bar's left container is clicked.
 */
package com.mia.miababy.module.account.quicklogin;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final QuickLoginActivity activity;

    BackClickListener(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
