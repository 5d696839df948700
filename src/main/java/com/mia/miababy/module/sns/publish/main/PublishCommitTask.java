/*
 * Runs the final publish step for PublishActivity as an AsyncTask. A progress dialog opens on the
 * main thread, and the draft's photos are handled on a worker thread. On success the draft is
 * queued, an optional follow-up screen opens, and the activity closes with RESULT_OK. The dialog
 * is stored on the activity so that onPostExecute can dismiss it.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.sns.publish.task.PublishManager;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityNavigator;

/**
 * Prepares the draft in the background via PublishActivity.compressPhotos. Only a true result queues the draft with
 * PublishManager and closes the screen.
 */
final class PublishCommitTask extends AsyncTask {

    final PublishActivity activity;
    final PublishDraft blog;

    PublishCommitTask(PublishActivity activity, PublishDraft blog) {
        this.activity = activity;
        this.blog = blog;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return PublishActivity.compressPhotos(this.activity, this.blog);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // A null or false result leaves the dialog and the screen as they are.
        Boolean ret = (Boolean)result;
        if(ret != null && ret.booleanValue()) {
            PublishManager.enqueueTask(this.blog);
            // openUrl takes precedence; the user's own space opens only when there is no openUrl
            // and backOnFinish is false.
            if(!TextUtils.isEmpty(this.activity.openUrl)) {
                ActivityNavigator.openUrlOrScheme(this.activity, this.activity.openUrl);
            } else if(!this.activity.backOnFinish) {
                ActivityNavigator.openUserSpace(this.activity, UserSessionApi.getLoggedInUser());
            }
            this.activity.progressDialog.dismiss();
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }

    @Override
    protected final void onPreExecute() {
        this.activity.progressDialog = new MYProgressDialog(this.activity, true);
        // setCancelable(false) keeps the user from dismissing the dialog while the background work
        // runs.
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.setMessage(this.activity.getString(R.string.pubish_commit_tip));
        this.activity.progressDialog.show();
    }
}
