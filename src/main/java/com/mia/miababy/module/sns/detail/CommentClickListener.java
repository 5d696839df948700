/*
 * Receives a comment row's delete and reply taps; onReplyClick may be passed null.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.model.MYComment;

public interface CommentClickListener {
	public void onDeleteClick(MYComment comment);
	public void onReplyClick(MYComment comment);
}
