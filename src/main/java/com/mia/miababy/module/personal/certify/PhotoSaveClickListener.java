/*
 * Save button of the preview. In usePhoto mode with a path, it returns the path with out.action 0
 * so CertifyActivity stores it. Otherwise it just closes without setting a result, so the caller's
 * RESULT_OK check skips it.
 */
package com.mia.miababy.module.personal.certify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class PhotoSaveClickListener implements View.OnClickListener {
    final CertificatePhotoActivity activity;

    PhotoSaveClickListener(CertificatePhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.usePhoto) {
            if (TextUtils.isEmpty(this.activity.photoPath)) {
                this.activity.finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("out.photo.path", this.activity.photoPath);
                intent.putExtra("out.action", 0);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
            }
        } else {
            this.activity.finish();
        }
    }
}
