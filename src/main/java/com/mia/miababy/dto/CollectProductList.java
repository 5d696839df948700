/*
 * Response whose content holds a list of products under the key collections.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class CollectProductList extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYProductInfo> collections;
	}
}
