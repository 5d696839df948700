/*
 * Receives reply and delete actions on a comment. ReplyActionCallback calls onCommentDelete once
 * the server reports success.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.model.MYComment;

public interface CommentActionListener {
    void onCommentReply(MYComment comment);

    void onCommentDelete(MYComment comment);
}
