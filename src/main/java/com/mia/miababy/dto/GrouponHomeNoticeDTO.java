/*
 * Carries a group-buy notice list together with an int interval, both under one content object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponNoticeInfo;

import java.util.ArrayList;

public class GrouponHomeNoticeDTO extends BaseDTO {

	public class Content {
		public int interval;
		public ArrayList<GrouponNoticeInfo> groupon_buy_notice_list;
	}
	
	public Content content;
}
