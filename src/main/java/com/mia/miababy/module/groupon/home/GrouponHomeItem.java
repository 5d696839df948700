/*
 * Marker entry in dataList whose type code selects a non-card row in the adapter.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.miababy.model.MYData;

final class GrouponHomeItem extends MYData {
	final GrouponHomeFragment fragment;
	public int type;

	public GrouponHomeItem(GrouponHomeFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

}
