/*
 * Wraps a group-buy order list, read from the key my_groupon_list, and exposes it through a getter
 * that tolerates missing content.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.GrouponOrderItemInfo;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public class GrouponOrderListDto extends BaseDTO {
	public class GrouponOrderList extends MYData {
		@SerializedName("my_groupon_list")
		public ArrayList<GrouponOrderItemInfo> grouponOrderList;
	}

	public GrouponOrderList content;

	public ArrayList<GrouponOrderItemInfo> getOrderList() {
		// Returns null when content or the list is absent, so callers must check for null rather
		// than expect an empty list.
		return this.content != null && this.content.grouponOrderList != null ? this.content.grouponOrderList : null;
	}
}
