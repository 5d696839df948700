/*
 * List entry that makes DiscussAdapter show the header row (view type 0) for the given user.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYUser;

final class UserItemData extends MYData {

	private final SNSDiscussDetailActivity activity;
	public MYUser user;

	public UserItemData(SNSDiscussDetailActivity activity, MYUser user) {
		super();
		this.activity = activity;
		this.user = user;
	}
}
