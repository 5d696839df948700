/*
 * Carries group-buy GrouponProductInfo items and a text field under content, with no methods
 * acting on them.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponProductInfo;

import java.util.ArrayList;

public class GrouponHomeProductListDTO extends BaseDTO {

	public class Content {
		public ArrayList<GrouponProductInfo> groupon_item_list;
		public String groupon_new_item_words;
	}

	public Content content;
}
