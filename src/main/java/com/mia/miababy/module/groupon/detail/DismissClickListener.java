/*
 * Click handler that closes the face-to-face dialog it was built with, whatever view was clicked.
 */
package com.mia.miababy.module.groupon.detail;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final FaceToFaceDialog dialog;

    DismissClickListener(final FaceToFaceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
