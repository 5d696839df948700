/*
 * Holds the group-buy navigation tabs and an int first_nav_id under content.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.GrouponNavigationTab;

import java.util.ArrayList;

public class GrouponNavigationTabDTO extends BaseDTO {

	public class Content {
		/**
		 * Filled from the JSON key "nav_list".
		 */
		@SerializedName("nav_list")
		public ArrayList<GrouponNavigationTab> groupon_tab_list;
		public int first_nav_id;
	}

	public Content content;
}
