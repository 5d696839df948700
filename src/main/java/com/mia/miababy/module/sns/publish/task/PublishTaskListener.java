package com.mia.miababy.module.sns.publish.task;

import com.mia.miababy.api.PublishDraft;

/**
 * Receives every progress and state change of the current draft. A listener that throws does not
 * stop the others.
 */
public interface PublishTaskListener {
    /**
     * 任务发生变化
     * @param task the changed task
     */
    public void onTaskChanged(PublishDraft task);
}
