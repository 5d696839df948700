package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;

/**
 * List item that the detail adapter shows as a ReplyDetailTitleView header.
 */
public final class ReplyTitleData extends MYData {
	public MYComment comment;

	public ReplyTitleData(MYComment comment) {
		this.comment = comment;
	}
}
