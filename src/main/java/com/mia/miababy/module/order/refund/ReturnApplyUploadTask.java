package com.mia.miababy.module.order.refund;

import android.os.AsyncTask;

final class ReturnApplyUploadTask extends AsyncTask<Object, Void, Object> {
    final ReturnApplyActivity activity;

    ReturnApplyUploadTask(ReturnApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Runs the picture upload off the main thread.
        return ReturnApplyActivity.uploadPictures(this.activity);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Only a Boolean true continues to onUploadFinished. False or null stops here with no
        // message.
        Boolean uploadSuccess = (Boolean) result;
        if (uploadSuccess != null && uploadSuccess)
            ReturnApplyActivity.onUploadFinished(this.activity, this.activity.returnApply);
    }

    @Override
    protected final void onPreExecute() {
    }
}
