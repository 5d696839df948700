/*
 * Receives the draft once its images finish uploading or retries run out.
 */
package com.mia.miababy.module.sns.publish.task;

import com.mia.miababy.api.PublishDraft;

interface UploadListener {
    void onUploadSuccess(PublishDraft publishDraft);
    void onUploadFailure(PublishDraft publishDraft);
}
