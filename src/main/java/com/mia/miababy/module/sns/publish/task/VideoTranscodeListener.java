package com.mia.miababy.module.sns.publish.task;

import com.mia.miababy.api.PublishDraft;

/**
 * Receives the transcode result. a() points the draft at the output file, sets isPublic and saves
 * before uploading, so a later attempt skips transcoding. b() counts as a failed attempt.
 */
final class VideoTranscodeListener implements net.ypresto.androidtranscoder.b.c {

    final PublishDraft draft;
    final String path;

    VideoTranscodeListener(PublishDraft draft, String path) {
        this.draft = draft;
        this.path = path;
    }

    @Override
    public final void a() {
        draft.localPhoto.path = path;
        draft.isPublic = true;
        PublishStorage.saveTask(draft);
        PublishManager.uploadVideo(draft);
    }

    @Override
    public final void b() {
        PublishManager.onTaskFailed(draft, null);
    }
}
