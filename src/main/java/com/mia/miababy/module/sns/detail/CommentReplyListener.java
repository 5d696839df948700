/*
 * Receives the comment to reply to; CommentActionClickListener may pass null.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.model.MYComment;

public interface CommentReplyListener {
    public void onReply(MYComment info);
}
