/*
 * Holds the navigation response: the "content" payload supplies bar colors and the tab list read
 * from the "navList" key.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYNavigationTab;

import java.util.ArrayList;

public class NavigationTabDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;
	@SerializedName("content")
	public HomeNavigation navigation;

	
	public static class HomeNavigation{

		public String bg_color;//底部bar的颜色
		public String unselect_color;//未选择 
		public String select_color;//选中
		public String main_color;
		
        @SerializedName("navList")
		public ArrayList<MYNavigationTab> tabs;
	}


	/**
	 * Returns null when no content was decoded; otherwise returns the tab list, which may itself
	 * be null.
	 */
	public ArrayList<MYNavigationTab> getTabs(){
		return navigation != null ? navigation.tabs : null;
	}	
	
}
