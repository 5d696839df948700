/*
 * Continues a draft after PublishUploader finishes its image upload. On success, version 0 drafts
 * go to publishGroupIssue and all others go to publishTopic. On failure, the attempt is recorded
 * through onTaskFailed.
 */
package com.mia.miababy.module.sns.publish.task;

import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

final class PublishCallback implements UploadListener {

    final PublishDraft draft;

    PublishCallback(PublishDraft draft) {
        this.draft = draft;
    }

    @Override
    public final void onUploadSuccess(PublishDraft uploadingDraft) {
        if (uploadingDraft.version == 0) {
            PublishManager.publishGroupIssue(uploadingDraft);
        } else {
            PublishManager.publishTopic(draft);
        }
    }

    @Override
    public final void onUploadFailure(PublishDraft uploadingDraft) {
        // If the draft has reached its limit, the cached subject, when present, is flagged as over
        // the retry limit before the failure is recorded.
        if(uploadingDraft.isWordCountReached()) {
            MYSubject subject = DataCache.getCachedSubject(uploadingDraft.itemId);
            if(subject != null) {
                subject.isOverRetryPublishNum = true;
            }
        }
        PublishManager.onTaskFailed(uploadingDraft, null);
    }
}
