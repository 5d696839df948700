package com.mia.miababy.module.sns.publish.task;

import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.PublishIssueInfo;

/**
 * Called on success, and on failure only once the retry limit is reached. On failure, subject and
 * publishIssueInfo are null.
 */
public interface PublishIssueListener {
    /**
     * 发布成功或最终失败时回调
     *
     * @param status false:表示失败，true:表示服务器操作成功
     * @param task           the published task
     */
    public void onPublished(boolean status, PublishDraft task, MYSubject subject, PublishIssueInfo publishIssueInfo);
}
