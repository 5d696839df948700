package com.mia.miababy.module.sns.publish.task;

import com.mia.miababy.api.PublishDraft;

/**
 * Receives the transcode result. onTranscodeCompleted() points the draft at the output file, sets isPublic and saves
 * before uploading, so a later attempt skips transcoding. onTranscodeFailed() counts as a failed attempt.
 */
final class VideoTranscodeListener implements net.ypresto.androidtranscoder.MediaTranscoder.Listener {

    final PublishDraft draft;
    final String path;

    VideoTranscodeListener(PublishDraft draft, String path) {
        this.draft = draft;
        this.path = path;
    }

    @Override
    public final void onTranscodeCompleted() {
        draft.localPhoto.path = path;
        draft.isPublic = true;
        PublishStorage.saveTask(draft);
        PublishManager.uploadVideo(draft);
    }

    @Override
    public final void onTranscodeFailed() {
        PublishManager.onTaskFailed(draft, null);
    }
}
