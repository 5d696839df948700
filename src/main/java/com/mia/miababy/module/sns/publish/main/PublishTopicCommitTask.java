/*
 * Task that prepares a topic draft before queuing it for upload. onPreExecute shows a
 * non-cancelable progress dialog on the UI thread. doInBackground rotates the draft's images off
 * the main thread. onPostExecute queues the draft with PublishManager, navigates onward, and
 * closes the activity with RESULT_OK.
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

final class PublishTopicCommitTask extends AsyncTask {
    PublishTopicCommitTask(PublishTopicActivity activity, PublishDraft request) {
        this.activity = activity;
        this.request = request;
    }
    final PublishTopicActivity activity;
    final PublishDraft request;
    protected final Object doInBackground(Object[] params) {
        return PublishTopicActivity.rotateImages(this.request);
    }
    protected final void onPreExecute() {
        this.activity.progressDialog = new MYProgressDialog(this.activity, true);
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.setMessage(this.activity.getString(R.string.pubish_commit_tip));
        this.activity.progressDialog.show();
    }
    protected final void onPostExecute(Object isSuccess) {
        // Only a Boolean true counts as success; null or false leaves the dialog showing and the
        // activity open.
        if (isSuccess != null && ((Boolean)isSuccess).booleanValue()) {
            PublishManager.enqueueTask(this.request);
            // An openUrl takes priority. Without one, a screen whose back is disabled opens the
            // user's space at tab 1; otherwise the activity simply finishes back to its caller.
            if(!TextUtils.isEmpty(this.activity.openUrl)) {
                ActivityNavigator.openUrlOrScheme(this.activity, this.activity.openUrl);
            } else if(!this.activity.backEnabled) {
                ActivityNavigator.openUserSpaceTab(this.activity, UserSessionApi.getLoggedInUser(), 1);
            }

            // The dialog is dismissed before finish so it is not left attached to the closing
            // activity.
            this.activity.progressDialog.dismiss();
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }
}
