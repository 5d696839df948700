/*
 * Response whose content holds a list of brands under the key collections.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBrand;

import java.util.ArrayList;

public class CollectBrandList extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYBrand> collections;
	}
}
