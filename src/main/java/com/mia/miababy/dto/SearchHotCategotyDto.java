/*
 * Carries the hot categories a search page lists, nested at content.hot_categories.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CategoryContentInfo;

import java.util.ArrayList;

public class SearchHotCategotyDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<CategoryContentInfo> hot_categories;
	}
}
