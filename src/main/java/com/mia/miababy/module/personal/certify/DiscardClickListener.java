package com.mia.miababy.module.personal.certify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Asks CertifyActivity to reopen the picker for the same side: RESULT_OK with out.action 1.
 */
final class DiscardClickListener implements View.OnClickListener {
    final CertificatePhotoActivity activity;

    DiscardClickListener(CertificatePhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("out.action", 1);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
