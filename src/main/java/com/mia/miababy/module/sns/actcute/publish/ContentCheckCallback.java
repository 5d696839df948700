/*
 * Handles the reply to a request sent before publishing: on an error or alert the default handling
 * runs and then the progress dialog closes, while a successful reply compresses the activity's
 * image and passes it to uploadImage.
 */
package com.mia.miababy.module.sns.actcute.publish;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class ContentCheckCallback extends ApiCallback {
    final ActcutePublishActivity activity;

    ContentCheckCallback(ActcutePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.progressDialog.dismiss();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.activity.progressDialog.dismiss();
    }

    @Override
    public final void onRequestSuccess(BaseDTO baseDTO) {
        // Unlike the error and alert paths, this path leaves the progress dialog showing.
        this.activity.uploadImage(this.activity.compressImage());
    }
}
