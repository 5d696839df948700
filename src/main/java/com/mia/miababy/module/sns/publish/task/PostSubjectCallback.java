/*
 * Handles the server reply to the group issue request sent by PublishManager.publishGroupIssue.
 * Errors and alerts count as a failed attempt, and any alert text is kept as the error message. On
 * success it notifies publish listeners, clears the publishing state, deletes the stored draft and
 * its referId files, and starts the next pending draft.
 */
package com.mia.miababy.module.sns.publish.task;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PostSubject;

final class PostSubjectCallback extends ApiCallback {

    final PublishDraft draft;

    PostSubjectCallback(PublishDraft draft) {
        this.draft = draft;
    }

    // 请求出错
    @Override
    public final void onError(VolleyError error) {
        PublishManager.onTaskFailed(draft, null);
    }

    @Override
    public final void onAlert(BaseDTO result) {
        PublishManager.onTaskFailed(draft, result != null ? result.alert : null);
    }

    @Override
    public final void onData(BaseDTO result) {
        PostSubject dto = (PostSubject) result;
        // Listeners hear of success only while the draft's owner is still the logged-in user.
        if(draft.channelId.equals(UserSessionApi.getCurrentUserId())) {
            PublishManager.notifyPublished(true, draft, dto.content.subject_info, dto.content.issue_info);
        }

        PublishManager.publishing = false;
        PublishManager.currentTask = null;
        PublishManager.deleteTask(draft);
        PublishManager.startPublishing();
    }
}
