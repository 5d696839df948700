package com.mia.miababy.module.order.refund;

import android.os.AsyncTask;

final class ReturnApplyUploadTask extends AsyncTask<Object, Void, Object> {
    final ReturnApplyActivity activity;

    ReturnApplyUploadTask(ReturnApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Rotates and saves the pictures off the main thread.
        return this.activity.preparePictures();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Only a Boolean true continues to the upload. False or null stops here with no
        // message.
        Boolean uploadSuccess = (Boolean) result;
        if (uploadSuccess != null && uploadSuccess)
            this.activity.uploadPictures(this.activity.imagePaths);
    }

    @Override
    protected final void onPreExecute() {
    }
}
