/*
 * Picks the next draft to publish and starts whichever step it still needs. In the background it
 * loads the stored drafts and takes the first one, in storage listing order, whose failure count
 * is below PublishManager.maxRetryCount. On the main thread it makes that draft the current task
 * and starts the progress countdown. It then sends the draft to upload, transcoding or publishing,
 * depending on which media steps earlier attempts recorded on it.
 */
package com.mia.miababy.module.sns.publish.task;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.model.MYGroupBlogMeta;

import java.io.File;
import java.util.ArrayList;

final class LoadPendingTask extends AsyncTask<Object, Object, PublishDraft> {

    @Override
    protected final PublishDraft doInBackground(Object[] params) {
        PublishDraft result = null;

        ArrayList<PublishDraft> drafts = PublishStorage.loadAllTasks();
        if(drafts != null && drafts.size() > 0) {
            for(int i=0; i < drafts.size(); i++) {
                // With maxRetryCount 3, drafts with wordCount 0, 1 or 2 qualify. onTaskFailed
                // raises the count on each failure, so a draft that has failed three times is
                // skipped.
                if(drafts.get(i).wordCount < PublishManager.maxRetryCount) {
                    result = drafts.get(i);
                    break;
                }
            }
        }

        return result;
    }

    @Override
    protected final void onPostExecute(PublishDraft draft) {
        if(draft == null) {
            // With no eligible draft, the flag is cleared so that the next startPublishing call
            // can load again.
            PublishManager.publishing = false;
        } else if (draft.version == 0) {
            // 普通帖子：先处理图片或视频，再发布
            boolean noMedia = (draft.referIds == null || draft.referIds.isEmpty()) && draft.localPhoto == null;
            // Images count as uploaded when there is one image entry per referId. For example, 3
            // referIds and 3 images go straight to publishGroupIssue.
            boolean imagesUploaded = draft.images != null && draft.referIds != null && draft.images.size() == draft.referIds.size();
            // VideoUploadCallback sets isAnonymous after a successful upload, so such a draft only
            // needs the publish request.
            boolean videoUploaded = draft.localPhoto != null && draft.isAnonymous;
            // currentTask is set before the countdown starts because updateProgress cancels the
            // timer whenever currentTask is null.
            PublishManager.currentTask = draft;
            draft.reset();

            PublishManager.notifyTaskChanged(draft);
            CountdownController.start();

            if(!noMedia && !imagesUploaded && !videoUploaded) {
                if(draft.localPhoto == null) {
                    PublishManager.uploadAndPublish(draft);
                } else if(draft.isPublic) {
                    PublishManager.uploadVideo(draft);
                } else if(draft.localPhoto != null && !TextUtils.isEmpty(draft.localPhoto.path)) {
                    // 转码需要 API 18 以上
                    if(Build.VERSION.SDK_INT >= 18) {
                        String path = draft.localPhoto.path;
                        File file = new File(path);
                        String outPath = StorageUtils.getVideoFile(draft.itemId).toString();
                        // A missing source video counts as a failed attempt.
                        if(!file.exists()) {
                            PublishManager.onTaskFailed(draft, null);
                        } else {
                            net.ypresto.androidtranscoder.MediaTranscoder.getInstance().transcodeVideo(AppInitializer.getContext(), path, outPath,
                                    net.ypresto.androidtranscoder.format.MediaFormatStrategyPresets.EXPORT_PRESET_960x540, new VideoTranscodeListener(draft, outPath));
                        }
                    } else {
                        PublishManager.uploadVideo(draft);
                    }
                }
            } else {
                PublishManager.publishGroupIssue(draft);
            }
        } else {
            boolean hasImage = false;
            // A topic draft needs the upload step only when at least one blog entry carries an
            // image.
            if(draft.groupBlogMeta != null && !draft.groupBlogMeta.isEmpty()) {
                for (MYGroupBlogMeta blogMeta: draft.groupBlogMeta) {
                    if(blogMeta.blog_image != null) {
                        hasImage = true;
                        break;
                    }
                }
            }
            PublishManager.currentTask = draft;
            draft.reset();

            PublishManager.notifyTaskChanged(draft);
            CountdownController.start();

            if(hasImage) {
                PublishManager.uploadAndPublish(draft);
            } else {
                PublishManager.publishTopic(draft);
            }

        }
    }
}
