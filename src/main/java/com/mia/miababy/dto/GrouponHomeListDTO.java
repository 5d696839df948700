/*
 * Holds a group-buy home card list and a text field, and filters that list in place by card type.
 * Both filter methods remove items from the shared content list, so any later reader sees the
 * narrowed list.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.GrouponCardInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class GrouponHomeListDTO extends BaseDTO {

	public class GrouponHomeList {
		/**
		 * Filled from the JSON key "list".
		 */
		@SerializedName("list")
		public ArrayList<GrouponCardInfo> groupon_item_list;
		public String groupon_new_item_words;
	}

	public GrouponHomeList content;

	public void clearData() {
		Iterator<GrouponCardInfo> iterator = content.groupon_item_list.iterator();
		while (iterator.hasNext()) {
			GrouponCardInfo info = iterator.next();
			// Drops every card whose type is neither 1 nor 2; for example, types [1,3,2] become
			// [1,2].
			if (info.type != 1 && info.type != 2) iterator.remove();
		}
	}

	public ArrayList<GrouponCardInfo> getProductList() {
		ArrayList<GrouponCardInfo> infos = null;
		if (this.content != null && this.content.groupon_item_list != null) {
			Iterator<GrouponCardInfo> iterator = this.content.groupon_item_list.iterator();
			while (iterator.hasNext()) {
				GrouponCardInfo info = iterator.next();
				// Keeps only type 1, so a list already cut to [1,2] by clearData shrinks to [1];
				// null is returned when content or its list is null.
				if (info.type != 1) iterator.remove();
			}
			infos = this.content.groupon_item_list;
		}
		return infos;
	}
}
