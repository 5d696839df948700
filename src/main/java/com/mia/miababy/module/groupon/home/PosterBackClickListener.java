package com.mia.miababy.module.groupon.home;

import android.view.View;

/**
 * Closes the poster dialog from its back button.
 */
final class PosterBackClickListener implements View.OnClickListener {
    final SupportPosterDialog dialog;

    PosterBackClickListener(SupportPosterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
