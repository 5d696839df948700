/*
 * Orders drafts by createTime, newest first. A draft created at 200 sorts before one created at
 * 100, because compare returns 1 when the left-hand draft is older.
 */
package com.mia.miababy.module.sns.publish.task;

import com.mia.miababy.api.PublishDraft;

import java.util.Comparator;

final class TaskTimeComparator implements Comparator{

    @Override
    public final int compare(Object lhs, Object rhs) {
        PublishDraft t1 = (PublishDraft) lhs;
        PublishDraft t2 = (PublishDraft) rhs;
        if (t1.createTime < t2.createTime) {
            return 1;
        } else if (t1.createTime > t2.createTime) {
            return -1;
        } else {
            return 0;
        }
    }
}
