/*
 * Holds a response whose content carries a product list and a total count.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class MoreActivitiesProductDTO extends BaseDTO {
	
	public Content content;
	
	public static class Content {
		public int total;
		public ArrayList<MYProductInfo> items;
	}

}
