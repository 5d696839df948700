/*
 * Response whose content holds a total count and a list of shop items.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYShopItemInfo;

import java.util.ArrayList;

public class CShopProductListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public int total;
		public ArrayList<MYShopItemInfo> shop_items;
	}
}
