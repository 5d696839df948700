/*
 * Runs a one-at-a-time publishing queue for drafts stored by PublishStorage. startPublishing sets
 * the publishing flag and launches LoadPendingTask, which picks a draft and leads it through
 * upload, transcoding and the publish request. The success callbacks and onTaskFailed clear
 * publishing and currentTask and call startPublishing again, so drafts run one after another.
 * State lives in static fields shared with the callbacks in this package, and task and publish
 * listeners are told of progress and outcomes.
 */
package com.mia.miababy.module.sns.publish.task;

import android.text.TextUtils;

import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.api.UploadHelper;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.PostSubject;
import com.mia.miababy.dto.PublishTopicDTO;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.PublishIssueInfo;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PublishManager {

    /**
     * LoadPendingTask no longer picks a draft once its failure count reaches this value.
     */
    public static int maxRetryCount = 3;

    private static Set<PublishTaskListener> taskListeners;
    private static Set<PublishIssueListener> publishListeners;

    /**
     * Stays true while a draft is loading or in flight, and startPublishing does nothing while it
     * is set.
     */
    static boolean publishing = false;

    /**
     * This is the draft being processed. updateProgress writes its step and stops the countdown
     * once this field is null.
     */
    static PublishDraft currentTask;

    public static void startPublishing() {
        // Does nothing when logged out or while another draft is running, so repeated calls never
        // start two loads.
        if(UserSessionApi.isLoggedIn() && !publishing) {
            publishing = true;
            currentTask = null;
            new LoadPendingTask().execute();
        }
    }

    static void updateProgress(int progress) {
        if(currentTask != null) {
            currentTask.step = progress;
            notifyTaskChanged(currentTask);
        } else {
            // Cancels the timer on the first tick after the task ends, so a stale countdown stops
            // reporting.
            CountdownController.cancel();
        }
    }

    public static void enqueueTask(PublishDraft publishDraft) {
        // Drafts without an itemId are ignored, since the itemId becomes the storage file name.
        if(publishDraft != null && !TextUtils.isEmpty(publishDraft.itemId)) {
            PublishStorage.saveTask(publishDraft);
            startPublishing();
        }
    }

    static void notifyPublished(boolean succeed, PublishDraft task, MYSubject subject, PublishIssueInfo publishIssueInfo) {
        if(publishListeners != null) {
            for(PublishIssueListener listener: publishListeners) {
                // Each listener runs in its own try block, so one listener that throws does not
                // stop the rest.
                try {
                    listener.onPublished(succeed, task, subject, publishIssueInfo);
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static void addTaskListener(PublishTaskListener listener) {
        if(taskListeners == null) {
            taskListeners = new HashSet<PublishTaskListener>();
        }

        // The listeners are kept in a set, so adding the same listener twice registers it only
        // once.
        taskListeners.add(listener);
    }

    public static void addPublishListener(PublishIssueListener listener) {
        if(publishListeners == null) {
            publishListeners = new HashSet<PublishIssueListener>();
        }

        publishListeners.add(listener);
    }

    public static void retryTask(String id) {
        if(!TextUtils.isEmpty(id)) {
            PublishDraft task = PublishStorage.loadTask(id);
            if(task != null) {
                // 清零
                task.wordCount = 0;
                // 重试的任务放在前面
                task.createTime = System.currentTimeMillis();
                // location holds the last error message (see onTaskFailed), so clearing it drops
                // the old error.
                task.location = null;

                PublishStorage.saveTask(task);
                // subject中的错误消息也清一下

                MYSubject subject = DataCache.getCachedSubject(id);
                if(subject != null) {
                    subject.isOverRetryPublishNum = false;
                    subject.errorMsg = null;
                }

                // Restarts the queue. If a draft is already running, the retried one waits for the
                // next load.
                startPublishing();
            }
        }
    }

    public static ArrayList<PublishDraft> getTasks(int version) {
        ArrayList<PublishDraft> tasks = PublishStorage.loadAllTasks();
        if(tasks != null && tasks.size() >= 0) {
            // Walks backwards so that remove(i) does not shift the entries still to be visited.
            for(int i = tasks.size()-1; i>=0; --i) {
                PublishDraft task = tasks.get(i);

                if(task != null) {
                    // 把不是同版本的任务删除
                    if(task.version != version || TextUtils.isEmpty(task.subtitle)) {
                        tasks.remove(i);
                    }
                    // 异常标题数据删掉
                    if(TextUtils.isEmpty(task.subtitle)){
                        // Drafts with an empty subtitle are also removed from disk, not just from
                        // the returned list.
                        deleteTask(task);
                    }
                }
            }

            // Sorts newest createTime first, so a draft retried through retryTask moves to the
            // top.
            Collections.sort(tasks, new TaskTimeComparator());

            return tasks;
        }

        // Returns null when storage has no task directory or the directory holds no files.
        return null;
    }

    public static void deleteTask(PublishDraft draft) {
        if (draft != null && !TextUtils.isEmpty(draft.itemId)) {
            PublishStorage.deleteTaskFiles(draft);
        }
    }

    static void onTaskFailed(PublishDraft task, String errorMsg) {
        // 第几次尝试
        task.wordCount++;
        // The message, which may be null, is stored on the draft and copied to the cached subject
        // below.
        task.location = errorMsg;
        task.state = 2;
        task.step = 0;

        // The draft is saved before the state is cleared, so the raised count is there when
        // LoadPendingTask next picks a draft.
        PublishStorage.saveTask(task);

        MYSubject subject = DataCache.getCachedSubject(task.itemId);
        if(subject != null) {
            subject.errorMsg = errorMsg;
            subject.isOverRetryPublishNum = task.isWordCountReached();
        }

        currentTask = null;
        publishing = false;

        CountdownController.cancel();

        // Listeners hear of a failure only once isWordCountReached reports the limit. Earlier
        // failures stay silent, and the draft stays eligible for the next load.
        if(task.isWordCountReached()) {
            notifyPublished(false, task, null, null);
        }

        // Moves on to the next eligible draft, which may be this same one if it still has attempts
        // left.
        startPublishing();
    }

    public static void removeTaskListener(PublishTaskListener listener) {
        if(taskListeners != null) {
            taskListeners.remove(listener);
        }
    }

    public static void removePublishListener(PublishIssueListener listener) {
        if(publishListeners != null) {
            publishListeners.remove(listener);
        }
    }

    static void notifyTaskChanged(PublishDraft task) {
        if(taskListeners != null) {
            for(PublishTaskListener listener: taskListeners) {
                try {
                    listener.onTaskChanged(task);
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    static void publishTopic(PublishDraft task) {
        // Only the logged-in user's own drafts are sent. Otherwise the state is cleared and the
        // chain stops here without starting another draft.
        if(task == null || UserSessionApi.getCurrentUserId() == null ||
           TextUtils.isEmpty(task.channelId) || !task.channelId.equals(UserSessionApi.getCurrentUserId())) {
            currentTask = null;
            publishing = false;
            return;
        }
        TopicPublishCallback callback = new TopicPublishCallback(task);
        HashMap<String,Object> params=new HashMap<String, Object>();
        params.put("category_id", task.extra);
        params.put("subject_info", task.groupBlogMeta);
        GroupApi.requestGroupWithParams("/topic/issue",
                PublishTopicDTO.class, callback, params);
    }

    static void uploadVideo(PublishDraft draft) {
        UploadHelper.upload(draft, new VideoUploadCallback(draft));
    }

    /**
     * The same draft object goes to the uploader and to PublishCallback, which resumes the draft
     * once the images are uploaded.
     */
    static void uploadAndPublish(PublishDraft subject) {
        new PublishUploader().start(subject, new PublishCallback(subject));
    }

    static void publishGroupIssue(PublishDraft draft) {
        if(draft == null || UserSessionApi.getCurrentUserId() == null ||
           TextUtils.isEmpty(draft.channelId) || !draft.channelId.equals(UserSessionApi.getCurrentUserId())) {
            currentTask = null;
            publishing = false;
            return;
        }
        PostSubjectCallback callback = new PostSubjectCallback(draft);
        HashMap<String,Object> params = new HashMap<String, Object>();
        // Each field is sent only when present, so empty values are left out of the request.
        if(!TextUtils.isEmpty(draft.title)){
            params.put("title", draft.title);
        }
        if(!TextUtils.isEmpty(draft.subtitle)){
            params.put("text", draft.subtitle);
        }
        if(draft.images != null && draft.images.size() > 0){
            params.put("image_infos", draft.images);
        }
        if(draft.coverImage != null){
            params.put("cover_image", draft.coverImage);
        }

        if(draft.boughtRecords != null && draft.boughtRecords.size() > 0){
            // Bought records are copied down to item id, brand id and name, so only those three
            // fields are posted.
            ArrayList<MYBoughtRecord> items = new ArrayList<MYBoughtRecord>();
            for (int i = 0; i < draft.boughtRecords.size(); i++) {
                MYBoughtRecord boughtRecord = draft.boughtRecords.get(i);
                MYBoughtRecord itemsItem = new MYBoughtRecord();
                itemsItem.item_id = boughtRecord.item_id;
                itemsItem.brand_id = boughtRecord.brand_id;
                itemsItem.item_name = boughtRecord.item_name;
                items.add(itemsItem);
            }
            params.put("items", items);
        }
        if(!TextUtils.isEmpty(draft.description)){
            params.put("active_id", draft.description);
        }


        if(draft.labels != null && draft.labels.size() > 0){
            params.put("labels", draft.labels);
        }

        if (draft.localPhoto != null && !TextUtils.isEmpty(draft.localPhoto.path)) {
            // After VideoUploadCallback has run, this path holds the upload key instead of a local
            // file path.
            params.put("video_url", draft.localPhoto.path);
        }


        GroupApi.requestNoCache("/group/issue/",
                PostSubject.class, callback, params);
    }
}
