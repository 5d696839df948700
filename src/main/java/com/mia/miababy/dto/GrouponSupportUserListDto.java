/*
 * Holds the supported-user list for a group buy, with a title, an int status and share details, as
 * plain fields under content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponDetailShareInfo;
import com.mia.miababy.model.GrouponSupportUserInfo;

import java.util.ArrayList;

public class GrouponSupportUserListDto extends BaseDTO {

	public class Content {
		public String title;
		public int groupon_status;
		public GrouponDetailShareInfo share_info;
		public ArrayList<GrouponSupportUserInfo> supported_user_list;
	}

	public Content content;
}
