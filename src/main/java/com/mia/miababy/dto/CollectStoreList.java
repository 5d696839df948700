/*
 * Response whose content holds a list of stores under the key collections.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYStoreInfo;

import java.util.ArrayList;

public class CollectStoreList extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYStoreInfo> collections;
	}
}
