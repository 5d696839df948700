/*
 * Marks the expert row (view type 4). The adapter binds that row from indexInfo.age_user_recommend
 * rather than from users.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

final class SNSHomeAgeUserData extends MYData {
	
	final SNSHomeAgeFragment fragment;
	public ArrayList<MYUser> users;
	
	public SNSHomeAgeUserData(SNSHomeAgeFragment fragment, ArrayList users) {
		this.fragment = fragment;
		this.users = users;
	}
}
