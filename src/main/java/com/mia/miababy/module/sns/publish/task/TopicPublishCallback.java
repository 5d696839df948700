/*
 * Handles the reply to the /topic/issue request from PublishManager.publishTopic. Errors and
 * alerts are recorded as a failed attempt, and any alert text is kept as the message. On success
 * it notifies publish listeners with the returned subject and no issue info, clears the publishing
 * state, deletes the draft's files and starts the next draft.
 */
package com.mia.miababy.module.sns.publish.task;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishTopicDTO;

final class TopicPublishCallback extends ApiCallback {

    final PublishDraft draft;

    TopicPublishCallback(PublishDraft draft) {
        this.draft = draft;
    }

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
        PublishTopicDTO dto = (PublishTopicDTO) result;
        if(draft.channelId.equals(UserSessionApi.getCurrentUserId())) {
            PublishManager.notifyPublished(true, draft, dto.content.subject_info, null);
        }

        PublishManager.publishing = false;
        PublishManager.currentTask = null;
        PublishManager.deleteTask(draft);
        PublishManager.startPublishing();
    }
}
